package com.prineren.essms.modules.onlineClasses

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseAdapter
import com.prineren.essms.*
import com.prineren.essms.R
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.mis.onlineClass.classDetail.MisOnlineClassDetailActivity
import com.prineren.essms.modules.mis.onlineClass.studentData.MisOnlineClassStudentDataActivity
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListItem
import com.prineren.essms.modules.onlineClasses.student.StudentOnlineClassesActivity
import com.prineren.essms.modules.onlineClasses.teacher.onlineClasses.TeacherOnlineClassesListActivity
import com.prineren.essms.modules.onlineClasses.teacher.subjectList.TeacherOnlineClassSubjectsListActivity
import com.prineren.essms.modules.onlineClasses.teacher.upload.UploadOnlineClassActivity
import com.prineren.essms.modules.webView.WebViewActivity
import com.prineren.essms.navigation.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SchoolServer

private fun View.byText(text: String) = arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
private fun Activity.click(text: String) = window.decorView.byText(text).performClick()
private fun Activity.list() = findViewById<RecyclerView>(R.id.base_list_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 9000) }
private fun Activity.items() = (list().adapter as BaseAdapter).items
private fun Activity.row(i: Int, id: Int) = list().findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id)
private inline fun <reified T : Activity> Activity.next(): T =
    Robolectric.buildActivity(T::class.java, shadowOf(this).nextStartedActivity).setup().get()
private fun Activity.toWeb() = next<WebViewActivity>().intent.getParcelableExtra<WebViewExtra>(WebViewExtra.extraKey)!!.url
private fun pickDay(y: Int, m: Int, d: Int) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
    updateDate(y, m, d)
    getButton(BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
private fun openHomeModule() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().apply { click("Online Classes") }
private fun sheet(a: FragmentActivity): View {
    a.findViewById<View>(R.id.base_list_filters_btn).performClick()
    idleUntil { a.supportFragmentManager.fragments.isNotEmpty() }
    return a.supportFragmentManager.fragments[0].requireView()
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

    private fun classes(): TeacherOnlineClassesListActivity {
        signInTeacher()
        val subjects = openHomeModule().next<TeacherOnlineClassSubjectsListActivity>()
        idleUntil { subjects.items().size == 5 }
        assertEquals("Course Name", (subjects.list().getChildAt(0) as ViewGroup).getChildAt(0).let { (it as TextView).text })
        subjects.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return subjects.next<TeacherOnlineClassesListActivity>().also { a -> idleUntil { a.items().size == 4 } }
    }

    @Test
    fun subjectClassesCopyOpenDeleteFilterAndAdd() {
        val a = classes()
        assertEquals("Username: aspen1", a.row(3, R.id.online_detail_username_tv).text)
        a.row(3, R.id.online_detail_username_copy_tv).performClick()
        assertEquals("aspen1", (a.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        a.row(3, R.id.online_detail_open_link_btn).performClick()
        assertEquals("https://meet.example.com/class-1", a.toWeb())

        a.row(0, R.id.online_class_detail_delete_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        idleUntil { a.items().size == 3 }

        var s = sheet(a)
        s.byText("Class from").performClick()
        pickDay(2026, 10, 20)
        s.byText("Apply").performClick()
        idleUntil { a.items().size == 1 }
        s = sheet(a)
        s.byText("Class from: 20/11/2026")
        s.byText("Clear").performClick()
        idleUntil { a.items().size == 3 }

        (a.findViewById<ViewGroup>(R.id.base_list_toolbar).getChildAt(2)).performClick()
        val intent = shadowOf(a).nextStartedActivity
        val upload = Robolectric.buildActivity(UploadOnlineClassActivity::class.java, intent).setup().get()
        val form = (upload.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        idleUntil { (form.getChildAt(1) as Spinner).adapter != null }
        (form.getChildAt(1) as Spinner).setSelection(1)
        idleUntil { MasterBinderPageContract.getInstance().sectionsList.size == 3 }
        listOf("Shapes", "https://meet.example.com/new", "", "", "08:00", "08:40").forEachIndexed { i, s -> (form.getChildAt(3 + i) as EditText).setText(s) }
        upload.click("Save")
        idleUntil { upload.isFinishing }
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null)
        idleUntil { a.items().size == 4 }
        assertEquals("5-A, 5-B", (a.items()[0] as TeacherOnlineClassListItem).classSection)
        assertEquals(View.GONE, (a.row(0, R.id.online_detail_username_tv).parent as View).visibility)
    }

    @Test
    fun deletingAClassAlreadyGoneShowsTheServersAnswer() {
        val a = classes()
        val b = Robolectric.buildActivity(TeacherOnlineClassesListActivity::class.java, a.intent).setup().get()
        idleUntil { b.items().size == 4 }
        for (x in listOf(a, b)) {
            x.row(0, R.id.online_class_detail_delete_btn).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
            idleUntil { ShadowToast.getLatestToast() != null || a.items().size == 3 }
        }
        assertEquals("Online class not found", ShadowToast.getTextOfLatestToast())
        assertEquals(4, b.items().size)
    }
}

@RunWith(RobolectricTestRunner::class)
class MisOnlineClassDetailTest : ServerTest() {

    private fun detail(): MisOnlineClassDetailActivity {
        signInTeacher()
        val intent = android.content.Intent().putExtra(MisOnlineClassDetailExtra.extraKey, MisOnlineClassDetailExtra("5", "1", "5-A", "16/11/2026"))
        return Robolectric.buildActivity(MisOnlineClassDetailActivity::class.java, intent).setup().get().also { a -> idleUntil { a.items().size == 3 } }
    }

    @Test
    fun searchStudentsAndJoin() {
        val a = detail()
        val search = (a.findViewById<View>(R.id.base_list_toolbar).parent as ViewGroup).getChildAt(1) as EditText
        search.setText("math")
        assertEquals(1, a.items().size)
        search.setText("")
        assertEquals("1", a.row(0, R.id.mis_online_class_detail_joined_students).text)
        a.row(0, R.id.mis_online_class_view_students_btn).performClick()
        val students = a.next<MisOnlineClassStudentDataActivity>()
        idleUntil { students.items().size == 4 }
        assertEquals("Diya Patel (ADM1002): Joined", (students.list().getChildAt(1) as TextView).text)
        a.row(0, R.id.mis_online_class_join_class_btn).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("https://meet.example.com/class-1", a.toWeb())
        idleUntil { a.items().size == 3 && a.row(0, R.id.mis_online_class_detail_joined_students).text == "2" }
    }

    @Test
    fun joiningALockedClassShowsTheRefusal() {
        val a = detail()
        a.row(1, R.id.mis_online_class_join_class_btn).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("This online class is locked", ShadowToast.getTextOfLatestToast())
    }
}

@RunWith(RobolectricTestRunner::class)
class StudentOnlineClassesTest : ServerTest() {

    @Test
    fun todaysClassesJoinAndAnEmptyDay() {
        signInParent()
        val a = openHomeModule().next<StudentOnlineClassesActivity>()
        idleUntil { a.items().size == 2 }
        a.row(0, R.id.online_class_join_class_btn).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("https://meet.example.com/class-8", a.toWeb())
        a.findViewById<View>(R.id.base_list_filters_btn).performClick()
        pickDay(2026, 0, 1)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No online classes on 01/01/2026", ShadowToast.getTextOfLatestToast())
        assertEquals(0, a.items().size)
    }
}
