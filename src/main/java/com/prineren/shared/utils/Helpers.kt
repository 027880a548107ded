/*
 * Builds a KProgressHUD loader with a wait label for the given activity.
 */
package com.prineren.shared.utils

import android.app.Activity
import com.kaopiz.kprogresshud.KProgressHUD

object Helpers {

    fun prepareLoader(activity: Activity): KProgressHUD =
        KProgressHUD.create(activity).setLabel("Please Wait...")
}
