/*
 * Toast kinds; displayError shows SUCCESS briefly and ERROR for longer.
 */
package com.prineren.shared.widgets

enum class ToastType {
    SUCCESS,
    ERROR
}
