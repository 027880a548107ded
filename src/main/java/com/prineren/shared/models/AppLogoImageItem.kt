/*
 * Pairs a logo type, ROUND or FULL, with an integer icon.
 */
package com.prineren.shared.models

class AppLogoImageItem(val type: AppLogoType, val icon: Int)
