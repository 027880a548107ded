/*
 * Walks a signed-in parent through academic content, from the home module button to the list. The
 * list is narrowed with the filter sheet's subject spinner before the test opens detail screens.
 * list and rows reach the base recycler and its BaseAdapter items, and open builds a screen and
 * waits until rows exist. A pending item must offer neither answers nor an add cell. Content "1"
 * lets the parent add a picked file and delete another. cell, cells and pickFile are the top-level
 * helpers declared beside the teacher test in this package.
 */
package com.prineren.essms.modules.academicContent

import android.app.Activity
import android.content.Intent
import android.view.*
import android.widget.*
import com.prineren.core.BaseAdapter
import com.prineren.essms.*
import com.prineren.essms.R
import com.prineren.essms.modules.academicContent.models.StudentAcademicContentDetailHeaderItem as Header
import com.prineren.essms.modules.academicContent.student.detail.*
import com.prineren.essms.modules.academicContent.student.list.*
import com.prineren.essms.modules.home.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudentAcademicContentTest {
    private val server = startServer().also { signInParent() }

    @After
    fun tearDown() = server.stop()

    private fun Activity.list() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.base_list_recycler_view)

    private fun Activity.rows() = (list().adapter as BaseAdapter).items

    /**
     * open waits for at least one row rather than for a state, so it suits only screens expected
     * to show rows.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent) =
        Robolectric.buildActivity(type, intent).setup().get().also { idleUntil { it.rows().isNotEmpty() } }

    @Test
    fun parentNarrowsTheListAndAnswersOnlyWhereTheStatusAllows() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.home_modules_ll).touchables.first { (it as Button).text == "Academic Content" }.performClick()
        val list = open(StudentAcademicContentListActivity::class.java, shadowOf(home).nextStartedActivity)
        assertEquals(5, list.rows().size)
        list.findViewById<View>(R.id.base_list_filters_btn).performClick()
        list.supportFragmentManager.executePendingTransactions()
        // executePendingTransactions commits the sheet right away, so it is the manager's first
        // fragment and already has a view.
        val sheet = list.supportFragmentManager.fragments[0].view as ViewGroup
        val subjects = sheet.getChildAt(2) as Spinner
        // Subject options load asynchronously. The test waits for at least three entries before
        // selecting position 2.
        idleUntil { subjects.count > 2 }
        subjects.setSelection(2)
        idleUntil { subjects.selectedItemPosition == 2 }
        // Child 3 of the sheet applies the filter, narrowing the list from 5 rows to 1.
        sheet.getChildAt(3).performClick()
        idleUntil { list.rows().size == 1 }

        list.list().cell(0).performClick()
        with(open(StudentAcademicContentDetailActivity::class.java, shadowOf(list).nextStartedActivity)) {
            // The header row's title and status are joined with a space, so the pending essay
            // reads "Essay: My school Pending".
            assertEquals("Essay: My school Pending", (rows()[0] as Header).run { "$title $status" })
            // cells(list(), 2) is the attachments recycler inside the third card. Zero items there
            // means no answer is shown and no add-more cell either.
            assertEquals(0, cells(list(), 2).adapter!!.itemCount) // no answer, and no add
        }
        with(open(StudentAcademicContentDetailActivity::class.java, Intent(list, StudentAcademicContentDetailActivity::class.java).putExtra("contentId", "1"))) {
            // The lambda looks the recycler up again each time, so every check sees the one
            // currently in the card.
            val answers = { cells(list(), 2) }
            // Content 1 starts with three cells, with add-more at position 2. Picking redo.jpg
            // makes four, and deleting the first cell leaves three, with redo.jpg at position 1.
            answers().cell(2).findViewById<View>(R.id.add_more_photo_btn).performClick()
            pickFile(this, "redo.jpg")
            idleUntil { answers().adapter!!.itemCount == 4 }
            answers().cell(0).findViewById<View>(R.id.attachment_cell_delete_tv).performClick()
            idleUntil { answers().adapter!!.itemCount == 3 }
            assertEquals("redo.jpg", answers().cell(1).findViewById<TextView>(R.id.attachment_cell_name_tv).text)
        }
    }
}
