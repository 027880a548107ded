/*
 * Checks what the unchecked-exam filter bottom sheet reports through its FiltersInterface callback
 * when a signed-in teacher uses it inside a Robolectric HomeActivity. The local open() shows a new
 * sheet each time, waits until its view exists and returns that root ViewGroup. The test reaches
 * the sheet's children by index: spinners at 0 to 4, two option groups at 5 and 6, and the apply
 * control at 8. The first pass applies without choosing anything. The second pass picks one name
 * per spinner level and one option in each group.
 */
package com.prineren.essms.filters

import android.view.ViewGroup
import android.widget.Spinner
import com.prineren.essms.*
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.filters.examFilters.*
import com.prineren.essms.modules.home.HomeActivity
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class UncheckedExamFiltersBottomSheetTest {
    private val server = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun sheetHandsBackTheChosenFilters() {
        signInTeacher()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var applied: AppliedFilters? = null
        // The callback only stores the last AppliedFilters it receives, so each assertion reads
        // whatever the most recent apply click delivered.
        fun open() = UncheckedExamFiltersBottomSheet(UncheckedExamFiltersExtra(null), object : FiltersInterface {
            override fun onFiltersApplied(appliedFilters: AppliedFilters) { applied = appliedFilters }
        }).run {
            show(home.supportFragmentManager, "UncheckedExamFiltersBottomSheetTag")
            idleUntil { view != null }
            view as ViewGroup
        }
        // Setting a session id on the shared MasterBinderPageContract singleton first checks that
        // the sheet ignores it. An untouched apply must still yield an empty AppliedFilters.
        MasterBinderPageContract.getInstance().setSelectedSessionId("1") // another sheet's choice
        open().getChildAt(8).performClick()
        assertEquals(AppliedFilters(), applied)
        val root = open()
        // Each level's options arrive asynchronously, so the test waits until the wanted name is
        // listed before selecting its position. It then waits until a position past 0 is selected
        // before moving to the next level.
        listOf("2026-27", "Primary", "5", "A", "Science").forEachIndexed { level, name ->
            val spinner = root.getChildAt(level) as Spinner
            idleUntil { (0 until spinner.count).any { spinner.getItemAtPosition(it) == name } }
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == name })
            idleUntil { spinner.selectedItemPosition > 0 }
        }
        (root.getChildAt(5) as ViewGroup).getChildAt(1).performClick() // Subjective
        (root.getChildAt(6) as ViewGroup).getChildAt(1).performClick() // This Week
        root.getChildAt(8).performClick()
        // The ids follow the chosen names in order: "2026-27" gives sessionId "2", Primary gives
        // streamId "1", "5" gives classId "5", A gives sectionId "1" and Science gives subjectId
        // "3". The two option clicks give examType "2" and day "2".
        assertEquals(AppliedFilters(day = "2", subjectId = "3", sessionId = "2", streamId = "1", classId = "5", sectionId = "1", examType = "2"), applied)
    }
}
