/*
 * Payment modes; Sequential is the only constant declared here.
 */
package com.prineren.shared.models

enum class PaymentMode {
    Sequential
}
