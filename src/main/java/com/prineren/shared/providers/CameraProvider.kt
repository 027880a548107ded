/*
 * Launches the camera app to write a photo into a fixed cache file shared through FileProvider.
 * When the result comes back, it renames that file to a timestamped name and passes it to the
 * caller. openCamera must run before processOnActivityResult, and both derive the same capture
 * file from the request code.
 */
package com.prineren.shared.providers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/** Takes a photo with the device's camera app into the app's cache. */
class CameraProvider(private val activity: Activity, private val requestCode: Int) {

    private val captureFile: File
        get() = File(File(activity.cacheDir, "camera").apply { mkdirs() }, "capture_$requestCode.jpg")

    fun openCamera() {
        // Deleting any earlier capture means length() stays zero unless the camera writes a new
        // photo.
        val file = captureFile.apply { delete() }
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "No camera app found", Toast.LENGTH_LONG).show()
        }
    }

    fun processOnActivityResult(requestCode: Int, resultCode: Int, callback: (File, String) -> Unit) {
        val taken = captureFile
        // Ignores other request codes, cancellations and empty files, so the callback runs only
        // for a fresh photo.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || taken.length() == 0L) return
        val photo = File(taken.parentFile, "IMG_${System.currentTimeMillis()}.jpg")
        if (taken.renameTo(photo)) {
            callback(photo, photo.absolutePath)
        }
    }
}
