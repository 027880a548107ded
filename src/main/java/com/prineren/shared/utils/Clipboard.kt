/*
 * Puts text on the system clipboard as plain text, using the toast message as the clip label, then
 * shows that message briefly.
 */
package com.prineren.shared.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

fun copyToClipboard(context: Context, text: String, toastMessage: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(toastMessage, text))
    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
}
