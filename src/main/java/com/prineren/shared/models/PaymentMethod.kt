/*
 * Payment methods; None is the only constant declared here.
 */
package com.prineren.shared.models

enum class PaymentMethod {
    None
}
