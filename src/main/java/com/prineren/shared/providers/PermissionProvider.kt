package com.prineren.shared.providers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for permissions together under one request code. The activity passes the system's answer
 * to processPermissionsResult from its onRequestPermissionsResult and acts on it there.
 */
class PermissionProvider(
    private val activity: Activity,
    private val permissions: List<String>,
    private val requestCode: Int
) {

    /**
     * callback gets true at once when every permission is already granted. Otherwise the system
     * prompt opens and callback is not called: the answer arrives at processPermissionsResult.
     */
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

    /**
     * True when this provider's request was answered and every permission asked for was granted.
     */
    fun processPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        requestCode == this.requestCode && grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
