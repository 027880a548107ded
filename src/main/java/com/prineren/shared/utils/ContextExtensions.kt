package com.prineren.shared.utils

import android.content.Context
import android.widget.Toast
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.widgets.ToastType

/** Shows the message, or the title when there is no message. */
fun Context.displayError(error: StandardizedError) {
    val text = error.message ?: error.title ?: return
    val duration = if (error.toastType == ToastType.SUCCESS) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    Toast.makeText(this, text, duration).show()
}
