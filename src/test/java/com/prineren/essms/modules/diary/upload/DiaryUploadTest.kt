package com.prineren.essms.modules.diary.upload

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.prineren.essms.R
import com.prineren.essms.awaitState
import com.prineren.essms.idleUntil
import com.prineren.essms.modules.diary.list.DiaryListViewModel
import com.prineren.essms.modules.diary.model.DiaryListItem
import com.prineren.essms.navigation.UploadDiaryExtra
import com.prineren.essms.navigation.UploadStudentDiaryExtra
import com.prineren.essms.signInParent
import com.prineren.essms.signInTeacher
import com.prineren.essms.startServer
import com.prineren.shared.states.DataFetchState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
class DiaryUploadTest {

    private lateinit var server: SchoolServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun <T : Activity> start(screen: Class<T>, key: String, extra: Parcelable): T =
        Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, extra)).setup().get()

    private fun topDiaryTitle(): String? {
        val viewModel = DiaryListViewModel()
        val state = MutableLiveData<DataFetchState>()
        viewModel.getDiaries(1, state)
        assertEquals(DataFetchState.Success, awaitState(state))
        return (viewModel.items[0] as DiaryListItem).title
    }

    private fun sent(screen: UploadFormActivity) {
        screen.sendBtn.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun teachersDiaryToASectionTopsTheirListAndTheStudentsDiaries() {
        signInTeacher()
        val screen = start(UploadDiaryActivity::class.java, UploadDiaryExtra.extraKey, UploadDiaryExtra(11))
        idleUntil { screen.classSpinner.count > 1 && screen.topicSpinner.count > 1 }
        screen.classSpinner.setSelection(1) // class 5
        idleUntil { screen.sectionSpinner.count > 1 }
        screen.sectionSpinner.setSelection(1) // section A, the parent's child's
        screen.topicSpinner.setSelection(1)
        screen.titleEt.setText("Bring crayons")
        sent(screen)
        assertEquals("Diary sent to 4 students", ShadowToast.getTextOfLatestToast())
        assertEquals("Bring crayons", topDiaryTitle())
        signInParent()
        assertEquals("Bring crayons", topDiaryTitle())
    }

    private fun parentsForm(): UploadStudentDiaryActivity {
        signInParent()
        val screen = start(UploadStudentDiaryActivity::class.java, UploadStudentDiaryExtra.extraKey, UploadStudentDiaryExtra(12))
        idleUntil { screen.titleEt.hint != null && screen.findViewById<RadioButton>(R.id.multiple_selection_items_radioBtn).text.isNotEmpty() }
        assertEquals("-1", screen.teachersView.getSelectedIds()) // "All" is checked first
        screen.findViewById<RadioButton>(R.id.multiple_selection_items_radioBtn).performClick()
        screen.titleEt.setText("Absent on Monday")
        return screen
    }

    @Test
    fun parentsDiaryGoesToTheTwoChosenTeachers() {
        val screen = parentsForm()
        screen.findViewById<android.view.View>(R.id.multiple_selection_items_spinner).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !dialog.isShowing }
        assertEquals("EMP001,EMP002", screen.teachersView.getSelectedIds())
        sent(screen)
        assertEquals("Diary sent to Meera Nair, Anil Kumar", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noTeacherChosenIsRefusedWithTheServersMessage() {
        val screen = parentsForm()
        assertEquals("", screen.teachersView.getSelectedIds())
        screen.sendBtn.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Choose at least one teacher", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
