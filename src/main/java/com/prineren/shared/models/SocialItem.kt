/*
 * An empty class with no fields or behaviour of its own.
 */
package com.prineren.shared.models

class SocialItem
