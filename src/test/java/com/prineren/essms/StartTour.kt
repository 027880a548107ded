/*
 * Drives the login screen as a user would, follows each started activity with Robolectric and
 * draws every screen's decor view into a PNG. tour types the credentials, waits for Home to be
 * launched, then clicks each child of the modules layout after the first and starts the activity
 * that click queued. run starts the server before any tour and stops it in finally, even when a
 * tour fails.
 */
package com.prineren.essms

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.prineren.essms.modules.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the launcher against the stand-in server, signs in as the user
 * given by -Dtour.user (and -Dtour.password), or as the teacher and then the parent,
 * opens every module from Home and saves a picture of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTour {

    private val dir = File("target/screens").apply { mkdirs() }

    private fun save(activity: Activity, name: String) {
        // An always-true condition idles the main looper once; the sleep between the two idles
        // lets worker threads post their answers first.
        idleUntil(3000) { true }
        Thread.sleep(500)
        idleUntil { true }
        val view = activity.window.decorView
        // An unlaid-out view has zero size, which createBitmap rejects, so each side is at least 1
        // pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun tour(username: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_username_et).setText(username)
        login.findViewById<EditText>(R.id.login_password_et).setText(password)
        save(login, "${username}_0_login")
        login.findViewById<Button>(R.id.login_btn).performClick()
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val home = start(shadowOf(login).nextStartedActivity)
        save(home, "${username}_1_home")
        val modules = home.findViewById<LinearLayout>(R.id.home_modules_ll)
        // Skips child 0; screens are numbered from 2 after login 0 and home 1, so a "Class List"
        // button at child 1 saves teacher_2_class_list.
        for (i in 1 until modules.childCount) {
            val button = modules.getChildAt(i) as Button
            button.performClick()
            val screen = start(shadowOf(home).nextStartedActivity)
            save(screen, "${username}_${i + 1}_${button.text.toString().replace(" ", "_").lowercase()}")
        }
    }

    @Test
    fun run() {
        val server = startServer()
        try {
            val user = System.getProperty("tour.user")
            // Without a password property, the password is the user name plus "123".
            if (user != null) tour(user, System.getProperty("tour.password", "${user}123"))
            else listOf("teacher", "parent").forEach { tour(it, "${it}123") }
        } finally {
            server.stop()
        }
        println("Screens saved in ${dir.absolutePath}")
    }
}
