package com.prineren.shared.utils

import android.app.Activity
import com.kaopiz.kprogresshud.KProgressHUD

object Helpers {

    /**
     * A loader for this activity, not shown yet. BaseActivity sets its label on each show.
     */
    fun prepareLoader(activity: Activity): KProgressHUD =
        KProgressHUD.create(activity).setLabel("Please Wait...")
}
