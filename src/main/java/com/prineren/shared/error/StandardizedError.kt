/*
 * Title, message and toast type for a user-facing notice; init wraps only a message, typed ERROR.
 */
package com.prineren.shared.error

import com.prineren.shared.widgets.ToastType

class StandardizedError(
    val title: String? = null,
    val message: String? = null,
    val toastType: ToastType = ToastType.ERROR
) {
    companion object {
        fun init(msgout: String) = StandardizedError(message = msgout)
    }
}
