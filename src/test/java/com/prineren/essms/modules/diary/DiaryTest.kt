/*
 * Covers the diary module for both teacher and parent. diaryFromHome reaches DiaryListActivity
 * through the home "Diary" button. tap waits for a row's view holder, clicks it and returns the
 * started intent. openFilters opens the "DiaryFilters" sheet and returns its LinearLayout, whose
 * last child applies. The teacher test pages to 13 entries, searches and refreshes under a search,
 * then filters by class, clears the filter and opens a diary's students. The parent test opens a
 * child's diary and applies a date range that matches nothing. The third test goes from a diary's
 * student list to that student's detail rows.
 */
package com.prineren.essms.modules.diary

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseAdapter
import com.prineren.essms.*
import com.prineren.essms.modules.diary.detail.DiaryDetailActivity
import com.prineren.essms.modules.diary.list.DiaryListActivity
import com.prineren.essms.modules.diary.model.DiaryListItem
import com.prineren.essms.modules.diary.teacher.studentsList.DiaryStudentsListActivity
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.webView.WebViewActivity
import com.prineren.essms.navigation.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DiaryTest {

    private val server = startServer()

    @After
    fun tearDown() = server.stop()

    private fun recycler(a: Activity) = a.findViewById<RecyclerView>(R.id.base_list_recycler_view)

    private fun rows(a: Activity) = (recycler(a).adapter as BaseAdapter).items

    private fun tap(a: Activity, position: Int): Intent {
        // No layout is forced here; the test waits until the recycler has bound the row on its
        // own.
        idleUntil { recycler(a).findViewHolderForAdapterPosition(position) != null }
        recycler(a).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(a).nextStartedActivity
    }

    private fun diaryFromHome(): DiaryListActivity {
        val home = buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.home_modules_ll).touchables.first { (it as Button).text == "Diary" }.performClick()
        return buildActivity(DiaryListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun openFilters(list: DiaryListActivity): LinearLayout {
        list.findViewById<View>(R.id.base_list_filters_btn).performClick()
        list.supportFragmentManager.executePendingTransactions()
        // executePendingTransactions commits the sheet, so findFragmentByTag returns it with a
        // view right after the click.
        return list.supportFragmentManager.findFragmentByTag("DiaryFilters")!!.view as LinearLayout
    }

    @Test
    fun teacherPagesSearchesFiltersAndOpensADiarysStudents() {
        signInTeacher()
        val list = diaryFromHome()
        // The list first holds 10 entries. Scrolling to row 9 brings 13, and scrolling to row 12
        // only produces the "No more diary found" toast.
        idleUntil { rows(list).size == 10 }
        recycler(list).scrollToPosition(9)
        idleUntil { rows(list).size == 13 }
        recycler(list).scrollToPosition(12)
        idleUntil { ShadowToast.getTextOfLatestToast() == "No more diary found" }
        assertEquals("4", (rows(list)[0] as DiaryListItem).totalStudents)

        val search = list.findViewById<EditText>(R.id.diary_list_search_et)
        // The upper-case query matches two loaded titles, including "Annual day costumes". After
        // onRefresh the reloaded list is filtered by the same text and only that title remains.
        // Clearing the search then shows 10 rows rather than 13, because the reload kept only the
        // first page.
        search.setText("DAY")
        assertEquals(2, rows(list).size)
        list.onRefresh() // a reload keeps to the search
        // The refresh shows a dialog while loading. Waiting until no dialog is showing means the
        // reload has finished.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(listOf("Annual day costumes"), rows(list).map { (it as DiaryListItem).title })
        search.setText("")
        assertEquals(10, rows(list).size)

        var form = openFilters(list)
        // pick clicks the button at one level and chooses a row from the alert list it opens. The
        // click sits inside the condition, so it is repeated until the dialog lists 3 options,
        // because each level's options load after the choice above. performItemClick's true result
        // ends the wait.
        fun pick(level: Int, row: Int) = idleUntil {
            form.getChildAt(level).performClick()
            ShadowAlertDialog.getLatestAlertDialog().listView.run { count == 3 && performItemClick(null, row, 0) }
        }
        // forEachIndexed passes the index as the level and the value as the row. Levels 0, 1 and 2
        // therefore get rows 2, 1 and 2.
        listOf(2, 1, 2).forEachIndexed(::pick)
        val picked = (form.getChildAt(2) as Button).text
        // The last child applies the filter, which narrows the list to 3 rows.
        form.getChildAt(form.childCount - 1).performClick()
        idleUntil { rows(list).size == 3 }
        // Row 0 at level 2 is the placeholder. Picking it and applying clears the class, which
        // brings back 10 rows.
        form = openFilters(list) // shows the class applied; its placeholder clears it
        idleUntil { (form.getChildAt(2) as Button).text == picked }
        pick(2, 0)
        form.getChildAt(form.childCount - 1).performClick()
        idleUntil { rows(list).size == 10 }
        val students = tap(list, 0)
        assertEquals(DiaryStudentsListActivity::class.java.name, students.component!!.className)
        // The students screen receives the diary id through DiaryStudentListExtra. For the top row
        // that id is "13".
        assertEquals("13", students.getParcelableExtra<DiaryStudentListExtra>(DiaryStudentListExtra.extraKey)!!.diaryId)
    }

    @Test
    fun parentOpensAChildsDiaryAndADateFilterMatchingNothingSaysSo() {
        signInParent()
        val list = diaryFromHome()
        // The parent sees 8 diaries. Tapping the first opens DiaryDetailActivity with id "15001",
        // and the students-info part of the row is hidden for a parent.
        idleUntil { rows(list).size == 8 }
        assertEquals("15001", tap(list, 0).getParcelableExtra<DiaryDetailExtra>(DiaryDetailExtra.extraKey)!!.diaryId)
        assertEquals(View.GONE, recycler(list).getChildAt(0).findViewById<View>(R.id.diary_list_item_students_info_ll).visibility)

        val form = openFilters(list)
        listOf(0, 1).forEach {
            // Each date button opens a DatePickerDialog. Month 0 with day 1+it sets 1 and then 2
            // January 2020, and onClick with BUTTON_POSITIVE confirms the date.
            form.getChildAt(it).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2020, 0, 1 + it); onClick(this, BUTTON_POSITIVE) }
        }
        // The parent's form has the two date buttons first, so child 2 is the apply control.
        form.getChildAt(2).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No diary found" }
        assertEquals(0, rows(list).size)
        // Resetting toasts makes the second wait see a new toast rather than the earlier one.
        ShadowToast.reset()
        val again = openFilters(list) // shows the dates applied, and keeps them
        // The reopened form shows the applied dates as dd/MM/yyyy, and applying again repeats the
        // empty result.
        assertEquals("01/01/2020 02/01/2020", "${(again.getChildAt(0) as Button).text} ${(again.getChildAt(1) as Button).text}")
        again.getChildAt(2).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No diary found" }
    }

    @Test
    fun aDiarysStudentOpensThatStudentsDiaryWithItsAttachmentAndMessages() {
        signInTeacher()
        // The test opens the student list of diary "4" directly, which shows 4 students.
        val intent = Intent().putExtra(DiaryStudentListExtra.extraKey, DiaryStudentListExtra("4"))
        val students = buildActivity(DiaryStudentsListActivity::class.java, intent).setup().get()
        idleUntil { rows(students).size == 4 }
        val detail = buildActivity(DiaryDetailActivity::class.java, tap(students, 0)).setup().get()
        idleUntil { rows(detail).size == 5 }
        // The test checks the five detail rows' view types in order. The row at position 2 opens
        // WebViewActivity.
        assertEquals(listOf(92, 88, 3, 93, 93), rows(detail).map { it.getViewType() })
        assertEquals(WebViewActivity::class.java.name, tap(detail, 2).component!!.className)
    }
}
