/*
 * Robolectric tests of the online class screens for a teacher, for the detail screen opened with
 * MisOnlineClassDetailExtra, and for a parent. Each runs against a server that ServerTest starts
 * before the test and stops after. The helpers walk the app as a user would: each screen is opened
 * from the intent the previous one started, then idleUntil waits for its expected row count before
 * rows are clicked.
 */
package com.prineren.essms.modules.onlineClasses

import android.app.*
import android.content.Intent
import android.content.ClipboardManager
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseAdapter
import com.prineren.essms.*
import com.prineren.essms.R
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.mis.onlineClass.classDetail.MisOnlineClassDetailActivity
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListItem
import com.prineren.essms.navigation.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import stubserver.SchoolServer

/**
 * Matching is case-insensitive containment, and [0] throws when nothing matches, so a bare call
 * asserts the text is shown.
 */
private fun View.byText(text: String) = arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0]
/**
 * A 9000-pixel-tall layout gives every row the tests reach a view holder; otherwise
 * findViewHolderForAdapterPosition gives null.
 */
private fun Activity.list() = findViewById<RecyclerView>(R.id.base_list_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 9000) }
private fun Activity.items() = (list().adapter as BaseAdapter).items
private fun Activity.row(i: Int, id: Int = 0) = list().findViewHolderForAdapterPosition(i)!!.itemView.let { if (id == 0) it else it.findViewById(id) }
/**
 * nextStartedActivity takes the intent off the queue, so each started screen is read once.
 */
private fun Activity.web() = shadowOf(this).nextStartedActivity.getParcelableExtra<WebViewExtra>(WebViewExtra.extraKey)!!.url
private fun open(intent: Intent): Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
/**
 * Waits for exactly rows items, e.g. next(5) for the subject list.
 */
private fun Activity.next(rows: Int) = open(shadowOf(this).nextStartedActivity).also { idleUntil { it.items().size == rows } }
private fun fromHome() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().apply { window.decorView.byText("Online Classes").performClick() }
/**
 * button1 is the positive button; idling the main looper runs what the click posted.
 */
private fun ok() {
    ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
/**
 * Months count from 0: pickDay(2026, 10, 20) is 20 November, shown later as 20/11/2026.
 */
private fun pickDay(y: Int, m: Int, d: Int) = (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(y, m, d).also { ok() }
private fun Activity.sheet() = (this as FragmentActivity).supportFragmentManager.run {
    findViewById<View>(R.id.base_list_filters_btn).performClick()
    idleUntil { fragments.isNotEmpty() }
    fragments[0].requireView()
}
private fun toast(text: String) {
    idleUntil { ShadowToast.getLatestToast() != null }
    assertEquals(text, ShadowToast.getTextOfLatestToast())
}

abstract class ServerTest {
    lateinit var server: SchoolServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()
}

@RunWith(RobolectricTestRunner::class)
class TeacherOnlineClassesTest : ServerTest() {

    private fun classes(): Activity {
        signInTeacher()
        // Five rows, the first a header reading Course Name, so row 1 is the first subject; it
        // opens four classes.
        val subjects = fromHome().next(5)
        assertEquals("Course Name", ((subjects.row(0) as ViewGroup).getChildAt(0) as TextView).text)
        subjects.row(1).performClick()
        return subjects.next(4)
    }

    private fun Activity.delete() {
        row(0, R.id.online_class_detail_delete_btn).performClick()
        ok()
    }

    @Test
    fun copyOpenDeleteFilterAndAdd() {
        val a = classes()
        assertEquals("Username: aspen1", (a.row(3, R.id.online_detail_username_tv) as TextView).text)
        // Copy puts the bare username, without its label, on the clipboard.
        a.row(3, R.id.online_detail_username_copy_tv).performClick()
        assertEquals("aspen1", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        a.row(3, R.id.online_detail_open_link_btn).performClick()
        assertEquals("https://meet.example.com/class-1", a.web())
        a.delete()
        idleUntil { a.items().size == 3 }
        var sheet = a.sheet()
        sheet.byText("Class from").performClick()
        pickDay(2026, 10, 20)
        sheet.byText("Apply").performClick()
        idleUntil { a.items().size == 1 }
        // Filtering from 20 November 2026 left one class; the reopened sheet must still show that
        // date, or byText throws.
        sheet = a.sheet()
        sheet.byText("Class from: 20/11/2026")
        sheet.byText("Clear").performClick()
        idleUntil { a.items().size == 3 }

        a.findViewById<ViewGroup>(R.id.base_list_toolbar).getChildAt(2).performClick()
        val intent = shadowOf(a).nextStartedActivity
        val up = open(intent)
        // Fields are found by position: child 1 is the spinner, children 3 to 8 the text fields.
        val form = (up.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        idleUntil { (form.getChildAt(1) as Spinner).adapter != null }
        (form.getChildAt(1) as Spinner).setSelection(1)
        // Picking spinner item 1 loads three sections into the MasterBinderPageContract singleton
        // before the form is filled.
        idleUntil { MasterBinderPageContract.getInstance().sectionsList.size == 3 }
        listOf("Shapes", "https://x.example/s", "", "", "8:00", "8:40").forEachIndexed { i, s -> (form.getChildAt(3 + i) as EditText).setText(s) }
        form.byText("Save").performClick()
        idleUntil { up.isFinishing }
        // The form's result is delivered by hand; on RESULT_OK the list reloads to four classes.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null)
        idleUntil { a.items().size == 4 }
        assertEquals("5-A, 5-B", (a.items()[0] as TeacherOnlineClassListItem).classSection)
        assertEquals(View.GONE, a.row(0, R.id.online_class_detail_username_ll).visibility)
    }

    @Test
    fun deletingAClassAlreadyGoneShowsTheServersAnswer() {
        val a = classes()
        val b = open(a.intent)
        idleUntil { b.items().size == 4 }
        a.delete()
        idleUntil { a.items().size == 3 }
        // b still lists the class a deleted; deleting it again shows the server's refusal as a
        // toast and leaves b's four rows unchanged.
        b.delete()
        toast("Online class not found")
        assertEquals(4, b.items().size)
    }
}

@RunWith(RobolectricTestRunner::class)
class MisOnlineClassDetailTest : ServerTest() {

    private fun detail(): Activity {
        signInTeacher()
        val extra = MisOnlineClassDetailExtra("5", "1", "5-A", "16/11/2026")
        val intent = Intent().setClassName("com.prineren.essms", MisOnlineClassDetailActivity::class.java.name)
        return open(intent.putExtra(MisOnlineClassDetailExtra.extraKey, extra)).also { a -> idleUntil { a.items().size == 3 } }
    }

    private fun joined(a: Activity) = (a.row(0, R.id.mis_online_class_detail_joined_students) as TextView).text

    @Test
    fun searchStudentsAndJoin() {
        val a = detail()
        val search = (a.findViewById<View>(R.id.base_list_toolbar).parent as ViewGroup).getChildAt(1) as EditText
        search.setText("math")
        // Checked with no wait, so the search filters the loaded rows at once.
        assertEquals(1, a.items().size)
        search.setText("")
        assertEquals("1", joined(a))
        a.row(0, R.id.mis_online_class_view_students_btn).performClick()
        assertEquals("Diya Patel (ADM1002): Joined", (a.next(4).row(1) as TextView).text)
        a.row(0, R.id.mis_online_class_join_class_btn).performClick()
        // peekNextStartedActivity looks without taking, so a.web() below still finds the intent.
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("https://meet.example.com/class-1", a.web())
        assertEquals("1", joined(detail())) // the teacher's join is no student's
    }

    @Test
    fun aLockedClassShowsItsLockAndJoiningItIsRefused() {
        val a = detail()
        val shown = listOf(a.row(0, R.id.mis_online_class_join_class_btn), a.row(1, R.id.mis_online_class_lock_btn), a.row(1, R.id.mis_online_class_join_class_btn))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), shown.map { it.visibility })
        // performClick fires even on a hidden button, so this checks that joining a locked class
        // is refused anyway.
        a.row(1, R.id.mis_online_class_join_class_btn).performClick()
        toast("This online class is locked")
    }
}

@RunWith(RobolectricTestRunner::class)
class StudentOnlineClassesTest : ServerTest() {

    @Test
    fun todaysClassesJoinAndAnEmptyDay() {
        signInParent()
        val a = fromHome().next(2)
        assertEquals(View.GONE, a.row(1, R.id.online_class_join_class_btn).visibility) // locked
        a.row(0, R.id.online_class_join_class_btn).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("https://meet.example.com/class-8", a.web())
        // For a parent the filter button opens a date picker at once; 1 January 2026 has no
        // classes.
        a.findViewById<View>(R.id.base_list_filters_btn).performClick()
        pickDay(2026, 0, 1)
        toast("No online classes on 01/01/2026")
        assertEquals(0, a.items().size)
    }
}
