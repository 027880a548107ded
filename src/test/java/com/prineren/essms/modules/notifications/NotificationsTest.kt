/*
 * Robolectric tests of push notifications and the notifications list. receive() hands one data
 * message to a newly built NotificationService and returns the notification it posted, so a test
 * can read its text and the intents a tap would start. Screens that load rows need the server
 * started and a parent signed in first. The server is stopped only after idleUntil sees those
 * rows.
 */
package com.prineren.essms.modules.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.prineren.essms.*
import com.prineren.essms.firebase.NotificationService
import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.diary.detail.DiaryDetailActivity
import com.prineren.essms.modules.diary.list.DiaryListActivity
import com.prineren.essms.modules.diary.model.DiaryDetailHeaderViewItem
import com.prineren.essms.modules.login.LoginActivity
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.notifications.model.NotificationItem
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val diaryList = DiaryListActivity::class.java.name

    /**
     * Resolving through the package manager gives the class that handles an intent addressed only
     * by its action.
     */
    private fun screenOf(intent: Intent) = intent.resolveActivity(getApplication().packageManager).className

    /**
     * The size check fails when a message posts no notification or more than one.
     */
    private fun receive(vararg data: Pair<String, String>): Notification {
        val service = buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        assertEquals(1, manager.size())
        return manager.getNotification(0)
    }

    @Test
    fun aTapShowsItsScreenWithTheParamOverHomeOrSignInWhenSignedOut() {
        // With no click_action, the tap intent is immutable and names neither an action nor a
        // component.
        val empty = shadowOf(receive("title" to "Hi").contentIntent)
        assertTrue(empty.isImmutable)
        assertNull(empty.savedIntent.run { action ?: component })
        val message = arrayOf("title" to "New diary", "body" to "Annual day", "click_action" to "com.prineren.essms.OPEN_DIARY_DETAIL", "Param" to "11001")
        val n = receive(*message)
        assertEquals("New diary Annual day", "${n.extras[Notification.EXTRA_TITLE]} ${n.extras[Notification.EXTRA_TEXT]}")
        // Signed out, the tap's second intent is the sign-in screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(n.contentIntent).savedIntents[1].component!!.className)

        val server = startServer()
        signInParent()
        // Signed in, the tap starts three intents in order: Home, the screen carrying Param 11001,
        // and the bare click_action.
        val (home, screen, bare) = shadowOf(receive(*message).contentIntent).savedIntents
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // rows is read once, so the wait below relies on the adapter filling this same list as the
        // server answers.
        val rows = (buildActivity(DiaryDetailActivity::class.java, screen).setup().get().findViewById<RecyclerView>(R.id.base_list_recycler_view).adapter as BaseAdapter).items
        idleUntil { rows.isNotEmpty() }
        server.stop()
        assertEquals("Annual day costumes", (rows[0] as DiaryDetailHeaderViewItem).topic)
        // The bare click_action above it and an empty intent close at once, so Back leads to Home.
        for (intent in listOf(bare, Intent())) assertTrue(buildActivity(DiaryDetailActivity::class.java, intent).setup().get().isFinishing)
        assertTrue(buildActivity(DiaryListActivity::class.java, Intent("com.prineren.essms.OPEN_DIARY_LIST")).setup().get().isFinishing)
    }

    @Test
    fun theListShowsTheUsersNotificationsAndATapOpensItsScreen() {
        val server = startServer()
        signInParent()
        val activity = buildActivity(NotificationsListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notifications_list_rv)
        idleUntil { list.adapter!!.itemCount > 0 }
        server.stop()
        assertEquals("[New diary, Diary reply required, Assignment checked]",
            (list.adapter as NotificationsListAdapter).items.map { (it as NotificationItem).title }.toString())
        // Without a size the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition gives null.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first row, New diary, opens the diary list.
        assertEquals(diaryList, screenOf(shadowOf(activity).nextStartedActivity))
    }
}
