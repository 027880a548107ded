/*
 * Logo variants ROUND and FULL, carried by AppLogoImageItem.
 */
package com.prineren.shared.models

enum class AppLogoType {
    ROUND,
    FULL
}
