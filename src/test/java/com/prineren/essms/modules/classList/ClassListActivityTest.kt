/*
 * Checks the teacher's class list and the students screen that a class opens. openStudents signs
 * in and builds ClassListActivity, then asserts the four classes in order. It taps one row and
 * builds StudentsListActivity from the started intent. rows waits for adapter items and lays the
 * recycler out so row views exist. One test follows the father-contact call through a refused and
 * then a granted CALL_PHONE permission. The other opens a class with no students.
 */
package com.prineren.essms.modules.classList

import android.Manifest.permission.CALL_PHONE
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseAdapter
import com.prineren.essms.*
import com.prineren.essms.modules.classList.classesList.ClassListActivity
import com.prineren.essms.modules.classList.models.*
import com.prineren.essms.modules.classList.studentList.StudentsListActivity
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class ClassListActivityTest {

    private val server = startServer()

    @After
    fun tearDown() = server.stop()

    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.base_list_recycler_view).apply {
        // The layout happens only after items exist. Laying out an empty adapter would leave no
        // view holders for row to find.
        idleUntil { adapter!!.itemCount > 0 }
        layout(0, 0, 1080, 1920)
    }

    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    private fun openStudents(i: Int): StudentsListActivity {
        signInTeacher()
        val classes = buildActivity(ClassListActivity::class.java).setup().get()
        val list = rows(classes)
        // Order matters here: index 0 is "5 - A" and index 3 is "9 - A", the class the empty-list
        // test opens.
        assertEquals("[5 - A, 5 - B, 6 - A, 9 - A]", (list.adapter as BaseAdapter).items.map { (it as ClassListItem).className }.toString())
        list.row(i).performClick()
        return buildActivity(StudentsListActivity::class.java, shadowOf(classes).nextStartedActivity).setup().get()
    }

    @Test
    fun aClassOpensItsStudentsAndAFatherIsCalledAfterTheGrant() {
        val students = openStudents(0)
        val list = rows(students)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Aarav Sharma", ((list.adapter as BaseAdapter).items[0] as StudentItem).studentName)
        val father = list.row(0).findViewById<View>(R.id.class_student_list_father_contact_tv)
        father.performClick()
        // The first tap has no CALL_PHONE grant, so the test answers request 1023 as refused and
        // expects the explanatory toast. After the grant, a second tap starts ACTION_CALL with the
        // father's number.
        students.onRequestPermissionsResult(1023, arrayOf(CALL_PHONE), intArrayOf(-1))
        assertEquals(students.getString(R.string.please_accept_permission), getTextOfLatestToast())
        shadowOf(students.application).grantPermissions(CALL_PHONE)
        father.performClick()
        val call = shadowOf(students).nextStartedActivity
        assertEquals("android.intent.action.CALL tel:9876500011", "${call.action} ${call.dataString}")
    }

    @Test
    fun aClassWithoutStudentsSaysSo() {
        openStudents(3)
        // The empty message arrives as a toast once loading ends, so the test waits for any toast
        // before comparing its text.
        idleUntil { getTextOfLatestToast() != null }
        assertEquals("No Student's found...", getTextOfLatestToast())
    }
}
