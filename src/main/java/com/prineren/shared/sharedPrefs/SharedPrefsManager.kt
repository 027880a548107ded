/*
 * Wraps a single private preferences file that holds the signed-in user's fields and the FCM
 * token. init must run first; until then reads return empty strings and writes are skipped by the
 * null-safe calls. clearSession wipes the file but writes the saved token back, so signing out
 * keeps it.
 */
package com.prineren.shared.sharedPrefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user and the FCM token, kept in the app's SharedPreferences.
 */
object SharedPrefsManager {

    const val USER_ID = "user_id"
    const val AUTHENTICATION_ID = "authentication_id"
    const val SCHOOL_ID = "school_id"
    const val STUDENT_ID = "student_id"
    const val USER_TYPE = "user_type"
    const val USER_NAME = "user_name"
    const val DOMAIN = "domain"
    private const val FCM_TOKEN = "fcm_token"

    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.getSharedPreferences("essms_prefs", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String = preferences?.getString(key, null).orEmpty()

    fun saveSession(values: Map<String, String>) {
        // All values go through one editor and are applied together.
        preferences?.edit()?.apply { values.forEach { (key, value) -> putString(key, value) } }?.apply()
    }

    fun clearSession() {
        val token = getFcmToken()
        preferences?.edit()?.clear()?.putString(FCM_TOKEN, token)?.apply()
    }

    fun saveFcmToken(token: String) {
        preferences?.edit()?.putString(FCM_TOKEN, token)?.apply()
    }

    fun getFcmToken(): String = getString(FCM_TOKEN)
}
