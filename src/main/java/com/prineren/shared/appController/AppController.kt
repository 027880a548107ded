/*
 * Holds the configuration passed to init and answers session questions by reading
 * SharedPrefsManager keys. init must run before anything reads the session, because it also
 * initializes the preferences. Until values are saved, the getters return empty strings, so
 * isLoggedIn is false and userType falls back to Parents.
 */
package com.prineren.shared.appController

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.prineren.shared.sharedPrefs.SharedPrefsManager
import java.lang.ref.WeakReference

/** The session, read through SharedPrefsManager; the property essms.baseUrl overrides App's base URL. */
object AppController : AppControllerContract {

    private var context: WeakReference<out Context>? = null
    private var initialBaseUrl = ""
    var versionName = ""
        private set
    var versionCode = 0
        private set
    var appId = ""
        private set

    val baseUrl: String
        get() = System.getProperty("essms.baseUrl") ?: initialBaseUrl

    fun init(context: WeakReference<out Context>, baseUrl: String, versionName: String, versionCode: Int, appId: String) {
        this.context = context
        this.initialBaseUrl = baseUrl
        this.versionName = versionName
        this.versionCode = versionCode
        this.appId = appId
        // Throws here if the referenced context has already been collected.
        SharedPrefsManager.init(context.get()!!)
    }

    override fun getUserId() = SharedPrefsManager.getString(SharedPrefsManager.USER_ID)

    override fun getAuthenticationId() = SharedPrefsManager.getString(SharedPrefsManager.AUTHENTICATION_ID)

    override fun getStudentId() = SharedPrefsManager.getString(SharedPrefsManager.STUDENT_ID)

    override fun getSchoolId() = SharedPrefsManager.getString(SharedPrefsManager.SCHOOL_ID)

    @SuppressLint("HardwareIds")
    override fun deviceId(): String =
        Settings.Secure.getString(context?.get()?.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"

    override fun userType(): UserType =
        UserType.values().firstOrNull { it.name == SharedPrefsManager.getString(SharedPrefsManager.USER_TYPE) }
            ?: UserType.Parents

    override fun isLoggedIn() = getAuthenticationId().isNotEmpty()

    override fun isAllowedToUpload() = userType() == UserType.Teacher
}
