/*
 * Builds and shows AppCompat dialogs: a message alert whose positive button runs an optional
 * action, and an attachment picker that routes to media, file or camera.
 */
package com.prineren.shared.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog

object AlertHelper {

    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveBtnText: String = "OK",
        onPositiveClicked: (() -> Unit)? = null,
        negativeBtnText: String? = null
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveBtnText) { _, _ -> onPositiveClicked?.invoke() }
        // The negative button appears only when text is given; its null listener just dismisses
        // the dialog.
        negativeBtnText?.let { builder.setNegativeButton(it, null) }
        builder.show()
    }

    fun showBrowseFilesAlert(activity: Activity, onMedia: () -> Unit, onFile: () -> Unit, onCamera: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("Add attachment")
            .setItems(arrayOf("Media", "File", "Camera")) { _, which ->
                when (which) {
                    // Indices follow the item array order; any other index falls through to
                    // camera.
                    0 -> onMedia()
                    1 -> onFile()
                    else -> onCamera()
                }
            }
            .show()
    }
}
