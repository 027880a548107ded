/*
 * Requests, under one request code, only those permissions not yet granted. checkPermissions calls
 * back true at once when nothing is missing; otherwise the callback is not called, and the answer
 * arrives through the activity's result. processPermissionsResult turns that answer into true only
 * when the code matches and every grant succeeded.
 */
package com.prineren.shared.providers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for permissions together under one request code. */
class PermissionProvider(
    private val activity: Activity,
    private val permissions: List<String>,
    private val requestCode: Int
) {

    fun checkPermissions(callback: (Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }

    fun processPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        requestCode == this.requestCode && grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
