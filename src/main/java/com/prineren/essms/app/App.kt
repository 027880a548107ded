/*
 * Starts the application: it stores itself for static access through instance, hands the shared
 * AppController this app, the portal address and the build version, and loads ThreeTen time-zone
 * data. The transition timer pair tracks background state: starting arms a two-second task that
 * sets wasInBackground, and stopping cancels it and clears the flag, so a stop within two seconds
 * of a start leaves the flag false.
 */
package com.prineren.essms.app

import android.text.format.DateUtils
import androidx.multidex.MultiDexApplication
import com.jakewharton.threetenabp.AndroidThreeTen
import com.prineren.essms.BuildConfig
import com.prineren.shared.appController.AppController
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        setInstance(this)

        AppController.init(
            WeakReference(this),
            "https://vms.portal.example",
            BuildConfig.VERSION_NAME,
            BuildConfig.VERSION_CODE,
            "YOUR_APP_ID"

        )

        AndroidThreeTen.init(this)

    }

    companion object {
        private var currentApp: App? = null

        /** Stores the running application instance.  */
        private fun setInstance(app: App) {
            currentApp = app
        }


        @get:Synchronized
        val instance: App?
            get() = currentApp


        private val TAG = "Essms-" + App::class.java.simpleName
    }


    private var mActivityTransitionTimer: Timer? = null
    private var mActivityTransitionTimerTask: TimerTask? = null
    /**
     * Written by the Timer's own thread and read from other threads, hence volatile.
     */
    @Volatile
    var wasInBackground: Boolean = false

    fun startActivityTransitionTimer() {
        this.mActivityTransitionTimer = Timer()
        this.mActivityTransitionTimerTask = object : TimerTask() {
            override fun run() {
                wasInBackground = true
            }
        }

        this.mActivityTransitionTimer?.schedule(mActivityTransitionTimerTask, DateUtils.SECOND_IN_MILLIS * 2)
    }

    fun stopActivityTransitionTimer() {
        this.mActivityTransitionTimerTask?.cancel()
        this.mActivityTransitionTimer?.cancel()
        this.wasInBackground = false
    }

}
