package com.prineren.essms.modules.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.prineren.essms.*
import com.prineren.essms.firebase.NotificationService
import com.prineren.essms.modules.diary.list.DiaryListActivity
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

    private fun screenOf(intent: Intent) = intent.resolveActivity(getApplication().packageManager).className

    private fun receive(vararg data: Pair<String, String>): Notification {
        val service = buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        assertEquals(1, manager.size())
        return manager.getNotification(0)
    }

    @Test
    fun aMessageOpensItsScreenOverHomeAndReplacesTheLastOne() {
        val empty = shadowOf(receive("title" to "Hi").contentIntent).savedIntent
        assertNull(empty.action ?: empty.component)

        val n = receive("title" to "New diary", "body" to "Science fair", "click_action" to "com.prineren.essms.OPEN_DIARY_LIST", "Param" to "")
        assertEquals("New diary Science fair", "${n.extras[Notification.EXTRA_TITLE]} ${n.extras[Notification.EXTRA_TEXT]}")
        val (home, screen) = shadowOf(n.contentIntent).savedIntents
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(diaryList, screenOf(screen))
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
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(diaryList, screenOf(shadowOf(activity).nextStartedActivity))
    }
}
