/*
 * Tests LoginActivity against the test server. submit types the credentials and taps login. The
 * first test clears the session, signs each role in and checks the module buttons HomeActivity
 * shows. The second checks a rejected password. The third checks that a stored session is verified
 * on start and cleared once a new server instance no longer accepts it. server is lateinit and
 * reassigned so that the third test can replace it partway through.
 */
package com.prineren.essms.modules.login

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.view.View
import android.widget.Spinner
import com.prineren.essms.R
import com.prineren.essms.idleUntil
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.signInParent
import com.prineren.essms.startServer
import com.prineren.shared.sharedPrefs.SharedPrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * The field is reassigned inside a test, so tearDown always stops whichever server instance is
     * current.
     */
    private lateinit var server: SchoolServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun submit(activity: LoginActivity, username: String, password: String) {
        activity.findViewById<EditText>(R.id.login_username_et).setText(username)
        activity.findViewById<EditText>(R.id.login_password_et).setText(password)
        activity.findViewById<Button>(R.id.login_btn).performClick()
    }

    @Test
    fun eachUserSignsInAndHomeListsTheirModules() {
        mapOf(
            "teacher" to listOf("Classes", "Diary", "Online Classes", "Notifications"),
            "parent" to listOf("Diary", "Homework", "Lesson Plan", "E-Content", "Online Classes", "Academic Content", "Notifications")
        ).forEach { (user, expected) ->
            SharedPrefsManager.clearSession()
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            // The branch spinner stays hidden for these accounts.
            assertEquals(View.GONE, activity.findViewById<Spinner>(R.id.login_branch_spinner).visibility)
            // Each password is the user name followed by "123", for example "teacher123".
            submit(activity, user, "${user}123")
            // peekNextStartedActivity waits without consuming the intent. nextStartedActivity then
            // takes it for the check.
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, next.component!!.className)
            val modules = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get().findViewById<LinearLayout>(R.id.home_modules_ll)
            // Child 0 of home_modules_ll is skipped. The buttons from index 1 onward must match
            // the expected titles in order.
            assertEquals(expected, (1 until modules.childCount).map { (modules.getChildAt(it) as Button).text.toString() })
        }
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        submit(activity, "teacher", "nope")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        // A null next activity means the screen stayed on login after the server's error toast.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedSessionIsVerifiedOnStartAndAnExpiredOneIsCleared() {
        signInParent()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A new server replaces the old one, and the session stored earlier is then treated as
        // expired. The screen shows a toast, starts nothing and empties AUTHENTICATION_ID.
        server.stop()
        server = startServer()
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals("", SharedPrefsManager.getString(SharedPrefsManager.AUTHENTICATION_ID))
    }
}
