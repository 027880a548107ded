/*
 * Gives each subclassed screen one progress overlay. It is created in onCreate, dropped in onPause
 * if showing and in onDestroy, and rebuilt in onResume when missing.
 */
package com.prineren.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.prineren.shared.utils.Helpers

abstract class BaseActivity : AppCompatActivity() {

    private var loader: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loader = Helpers.prepareLoader(this)
        // A notification's bare click_action, pushed above the screen that holds its Param, closes at once.
        if (intent.action?.startsWith(packageName) == true && intent.extras == null) finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        loader?.dismiss()
        loader = null
    }

    override fun onPause() {
        super.onPause()
        // Only a visible overlay is released here, and onResume then builds a fresh one, so
        // showLoader works again once the screen returns.
        if (loader?.isShowing == true) {
            loader?.dismiss()
            loader = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (loader == null) {
            loader = Helpers.prepareLoader(this)
        }
    }

    /**
     * Does nothing while loader is null, which is always the case after onDestroy.
     */
    fun showLoader(title : String = "Please Wait...") {
        loader?.setLabel(title)
        loader?.show()
    }

    fun dismissLoader() {
        if (loader?.isShowing == true) {
            loader?.dismiss()
        }
    }
}
