/*
 * Sends diaries from the two upload screens, both UploadFormActivity subclasses, and checks where
 * each diary lands. start builds a screen with its extra. send fills titleEt, taps sendBtn and
 * returns the next toast's text. topDiaryTitle loads page 1 through a new DiaryListViewModel for
 * whoever is signed in. The teacher test sends to a class section, then reads the title back as
 * the teacher and again as the parent. The parent test checks the teacher chooser's ids for "All",
 * for none, and for two chosen teachers.
 */
package com.prineren.essms.modules.diary.upload

import android.app.Activity.RESULT_OK
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.prineren.essms.*
import com.prineren.essms.modules.diary.list.DiaryListViewModel
import com.prineren.essms.modules.diary.model.DiaryListItem
import com.prineren.essms.navigation.*
import com.prineren.shared.states.DataFetchState
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DiaryUploadTest {

    private val server = startServer()

    @After
    fun tearDown() = server.stop()

    private fun <T : UploadFormActivity> start(screen: Class<T>, key: String, extra: android.os.Parcelable) =
        Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, extra)).setup().get()

    private fun send(screen: UploadFormActivity): String {
        // The reset makes the wait on getLatestToast see only this send's toast.
        ShadowToast.reset()
        screen.titleEt.setText("Absent on Monday")
        screen.sendBtn.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    // getDiaries fills the given state and awaitState waits on it. Only then is items[0] read.
    private fun topDiaryTitle() = DiaryListViewModel().run {
        val state = MutableLiveData<DataFetchState>()
        getDiaries(1, state)
        awaitState(state)
        (items[0] as DiaryListItem).title
    }

    @Test
    fun teachersDiaryToASectionTopsTheirListAndTheStudentsDiaries() {
        signInTeacher()
        val screen = start(UploadDiaryActivity::class.java, UploadDiaryExtra.extraKey, UploadDiaryExtra(1))
        // spinners splits into the class, section and topic spinners. Sections fill only after a
        // class is chosen, which is why there is a second wait.
        val (classes, sections, topics) = screen.spinners
        idleUntil { classes.count > 1 && topics.count > 1 }
        classes.setSelection(1) // class 5
        idleUntil { sections.count > 1 }
        sections.setSelection(1) // its section A: the parent's child's
        topics.setSelection(1)
        // The toast counts the recipients: the chosen section has 4 students.
        assertEquals("Diary sent to 4 students", send(screen))
        assertEquals(RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Absent on Monday", topDiaryTitle())
        signInParent()
        // With the parent signed in, the same title tops the parent's list, so the section's diary
        // reaches the parent's child.
        assertEquals("Absent on Monday", topDiaryTitle())
    }

    @Test
    fun parentsDiaryGoesToAllOrTheChosenTeachersButNotToNone() {
        signInParent()
        val screen = start(UploadStudentDiaryActivity::class.java, UploadStudentDiaryExtra.extraKey, UploadStudentDiaryExtra(2))
        val chosenOnly = screen.findViewById<RadioButton>(R.id.multiple_selection_items_radioBtn)
        idleUntil { chosenOnly.text.isNotEmpty() }
        // The test waits for the radio's label to load, then checks that it has real width and
        // shares a row with the "All" radio.
        assertTrue(chosenOnly.width > 100 && chosenOnly.top == screen.findViewById<View>(R.id.multiple_selection_item_all_radioBtn).top)
        // While "All" is checked the selected ids read "-1". With chosen-only and nothing picked
        // they are empty, and send refuses with the message below.
        assertEquals("-1", screen.teachersView.getSelectedIds()) // "All" is checked first
        chosenOnly.performClick()
        assertEquals("", screen.teachersView.getSelectedIds())
        assertEquals("Choose at least one teacher and enter a title", send(screen))

        screen.findViewById<View>(R.id.multiple_selection_items_spinner).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Items 0 and 1 are checked in the multi-choice dialog and the positive button confirms
        // them. The ids come back comma-joined as "EMP001,EMP002", and the toast names both
        // teachers.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idleUntil { !dialog.isShowing }
        assertEquals("EMP001,EMP002", screen.teachersView.getSelectedIds())
        assertEquals("Diary sent to Meera Nair, Anil Kumar", send(screen))
    }
}
