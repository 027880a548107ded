/*
 * Runs parent-side list screens against the test server. ParentSession starts the server and signs
 * a parent in as each test instance is built, and it gives subclasses a set of helpers. fromHome
 * taps a module button on HomeActivity and returns the intent it started. open builds a
 * SimpleListActivity from that intent and waits on its state machine. layOut and click force a 400
 * by 400 layout so that rows exist to scroll to or tap. HomeworkListActivityTest covers paging and
 * search, and LessonPlanTest walks from subjects to entries to topics, including empty ones.
 */
package com.prineren.essms.modules

import android.content.Intent
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.SimpleListActivity
import com.prineren.essms.*
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.homework.list.HomeworkListActivity
import com.prineren.essms.modules.homework.model.HomeworkListItem
import com.prineren.essms.modules.lessonPlan.subjectDetail.LessonPlanSubjectDetailActivity
import com.prineren.essms.modules.lessonPlan.subjects.LessonPlanSubjectActivity
import com.prineren.essms.modules.lessonPlan.topics.LessonPlanTopicsActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
abstract class ParentSession {
    /**
     * signInParent runs in the field initialiser right after startServer, so the session exists
     * before any test body builds an activity.
     */
    private val server = startServer().also { signInParent() }

    @After
    fun tearDown() = server.stop()

    fun open(cls: Class<out SimpleListActivity>, intent: Intent) =
        Robolectric.buildActivity(cls, intent).setup().get().also { awaitState(it.stateMachine) }

    fun fromHome(title: String): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The module button is found by its visible text among the layout's touchables. first
        // throws if no button carries that title.
        home.findViewById<LinearLayout>(R.id.home_modules_ll).touchables.first { (it as Button).text == title }.performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Measuring with exact 400px specs and laying out is what binds rows around the scrolled
     * position. In the homework test, laying out at row 9 is what makes the next page load.
     */
    fun SimpleListActivity.layOut(row: Int = 0) = findViewById<RecyclerView>(R.id.base_list_recycler_view).apply {
        val spec = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY)
        scrollToPosition(row)
        measure(spec, spec)
        layout(0, 0, 400, 400)
    }

    /**
     * click always lays out from row 0, so only rows inside the 400px window have a view holder.
     * For any other row the !! throws.
     */
    fun SimpleListActivity.click(row: Int): Intent {
        layOut().findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return shadowOf(this).nextStartedActivity
    }
}

class HomeworkListActivityTest : ParentSession() {
    @Test
    fun pagesAndSearches() {
        val activity = open(HomeworkListActivity::class.java, fromHome("Homework"))
        val items = activity.getListAdapter().items
        // The first page holds 10 items. Showing row 9 fetches more, giving 13. Showing row 12
        // asks again and gets only the "No homework found" toast, so the count stays at 13.
        assertEquals(10, items.size)
        val rv = activity.layOut(9)
        idleUntil { items.size == 13 }
        activity.layOut(12)
        idleUntil { getTextOfLatestToast() == "No homework found" }
        assertEquals(13, items.size)

        // The search field is found by structure: it is the second child of the recycler's
        // grandparent.
        val search = (rv.parent.parent as ViewGroup).getChildAt(1) as EditText
        search.setText("Science")
        // Search narrows the loaded items with no wait in between. Clearing it brings back all 13
        // at once, again without a reload.
        assertTrue(items.isNotEmpty() && items.all { (it as HomeworkListItem).subjectName == "Science" })
        search.setText("")
        assertEquals(13, items.size)
    }
}

class LessonPlanTest : ParentSession() {
    @Test
    fun subjectsEntriesTopicsAndEmptyOnes() {
        val subjects = open(LessonPlanSubjectActivity::class.java, fromHome("Lesson Plan"))
        assertEquals(5, subjects.getListAdapter().items.size)
        // Row 0 of the subjects leads to that subject's entries. Row 0 there leads to the topics
        // of "Fractions", which the toolbar's second child shows as the title.
        val detail = open(LessonPlanSubjectDetailActivity::class.java, subjects.click(0))
        val topics = open(LessonPlanTopicsActivity::class.java, detail.click(0))
        assertEquals(3, topics.getListAdapter().items.size)
        assertEquals("Fractions", (topics.findViewById<ViewGroup>(R.id.base_list_toolbar).getChildAt(1) as TextView).text)

        // The subject at row 3 has no entries, so its screen lists nothing. Entry row 2 opens a
        // topics screen that only reports by toast that it is empty.
        assertEquals(0, open(LessonPlanSubjectDetailActivity::class.java, subjects.click(3)).getListAdapter().items.size)
        open(LessonPlanTopicsActivity::class.java, detail.click(2))
        assertEquals("No Topics found..", getTextOfLatestToast())
    }
}
