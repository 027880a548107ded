/*
 * Exercises the teacher's detail screen for one student's assignment record, and defines the
 * top-level helpers that other academic-content tests also use. cell forces a 1080 by 1920 layout
 * and returns a row's view. cells takes the attachments recycler out of a card. pickFile answers
 * the last activity started for a result with a newly written cache file. openTeacherScreen builds
 * the screen for a record id and waits for the student name to load. One test deletes and replaces
 * a file, grades the record and reopens it to confirm the save. The other checks that a pending
 * record hides saving and reacts to a refused permission.
 */
package com.prineren.essms.modules.academicContent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec.*
import android.view.ViewGroup
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prineren.essms.*
import com.prineren.essms.R
import com.prineren.essms.modules.academicContent.teacher.studentDetail.TeacherAcademicContentStudentDetailActivity
import com.prineren.essms.modules.webView.WebViewActivity
import com.prineren.essms.navigation.TeacherAcademicContentStudentDetailExtra as Extra
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File

/** The i-th row, after a layout pass. */
fun RecyclerView.cell(i: Int): View {
    // Measuring with exact specs before layout binds the view holders. A row beyond the 1920px
    // window has none, and the !! throws.
    measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/**
 * card is an adapter position in list. The attachments recycler is found by id inside that row's
 * view.
 */
fun cells(list: RecyclerView, card: Int): RecyclerView = list.cell(card).findViewById(R.id.attachment_card_view_recyclerView)

/** Hands the file picker's result, a new file of this name, to the screen that started it. */
fun pickFile(a: Activity, name: String) = shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
    Intent().putParcelableArrayListExtra("SELECTED_DOCS", arrayListOf(Uri.fromFile(File(a.cacheDir, name).apply { writeText("scan") }))))

/**
 * The extra carries the record id and ASSIGNMENT mode under Extra.extraKey. Waiting for a non-null
 * student name means the record has loaded before any assertion runs.
 */
fun openTeacherScreen(recordId: String) = Robolectric.buildActivity(TeacherAcademicContentStudentDetailActivity::class.java,
    Intent().putExtra(Extra.extraKey, Extra(recordId, AcademicContentMode.ASSIGNMENT))).setup().get()
    .also { idleUntil { it.viewModel.getStudentName() != null } }

@RunWith(RobolectricTestRunner::class)
class TeacherAcademicContentStudentDetailActivityTest {
    private val server = startServer().also { signInTeacher() }

    @After
    fun tearDown() = server.stop()

    /**
     * The files recycler sits in card 0 of the screen's own recycler.
     */
    private fun Activity.files() = cells(findViewById(R.id.teacher_acd_student_detail_recycler_view), 0)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun teacherChangesTheFilesAndGradesASubmission() {
        // The three permissions are granted up front, so the add-more tap leads straight to the
        // chooser dialog later in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        with(openTeacherScreen("101")) {
            assertEquals("Aarav Sharma", text(R.id.teacher_academic_content_student_detail_user_name_tv))
            // Record 101 has two files plus the add-more cell at the end, giving 3.
            assertEquals(3, files().adapter!!.itemCount) // two files and "add more"
            files().cell(0).performClick()
            // Tapping a file starts WebViewActivity. The URL it loads is the server's base URL
            // followed by the file's path.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
            assertEquals("${server.baseUrl()}/files/aarav-fractions-1.jpg", shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)

            files().cell(0).findViewById<View>(R.id.attachment_cell_delete_tv).performClick()
            // Deleting asks for confirmation, and only the positive button removes the file. That
            // drops the count to 2, with add-more now at position 1.
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleUntil { files().adapter!!.itemCount == 2 }
            files().cell(1).findViewById<View>(R.id.add_more_photo_btn).performClick()
            // Item 1 of the chooser is the file route, which starts the picker that pickFile then
            // answers.
            dialog().listView.performItemClick(null, 1, 1) // File
            pickFile(this, "redo.jpg")
            idleUntil { files().adapter!!.itemCount == 3 }
            // The new file lands at position 1, between the remaining original file and add-more.
            assertEquals("redo.jpg", files().cell(1).findViewById<TextView>(R.id.attachment_cell_name_tv).text)

            findViewById<EditText>(R.id.teacher_academic_content_student_detail_marks_obt_et).setText("15")
            findViewById<EditText>(R.id.teacher_academic_content_student_detail_remarks_et).setText("Good")
            // Clicking child 2 of the rating widget gives rating 3, as the reload at the end reads
            // back.
            findViewById<CheckBox>(R.id.teacher_acd_student_detail_partially_checked_cb).isChecked = true
            findViewById<ViewGroup>(R.id.teacher_academic_content_student_detail_rating_widget).getChildAt(2).performClick()
            // The save control is a ViewGroup, and its first child is the Button that carries the
            // text.
            val save = findViewById<ViewGroup>(R.id.teacher_academic_content_student_detail_save_btn).getChildAt(0) as Button
            assertEquals("Save", save.text)
            save.performClick()
            idleUntil { isFinishing }
            // After a successful save the screen shows "Saved!" and finishes with RESULT_OK, which
            // is -1.
            assertEquals("Saved! -1", "${ShadowToast.getTextOfLatestToast()} ${shadowOf(this).resultCode}")
        }
        // A fresh screen for record 101 reads the saved values back from the server, confirming
        // status "4", marks "15", remark "Good" and rating 3.
        val vm = openTeacherScreen("101").viewModel
        assertEquals(listOf("4", "15", "Good", 3), listOf(vm.getStatus()!!.status, vm.getMarks(), vm.getRemark(), vm.getRating()))
    }

    @Test
    fun pendingRecordCannotBeSavedAndARefusedPermissionIsExplained() = with(openTeacherScreen("201")) {
        // Record 201 has not been submitted, so the screen shows the notice and hides the save
        // control.
        assertEquals("Assignment not submitted yet", text(R.id.teacher_academic_content_student_detail_content_not_submitted_tv))
        assertEquals(View.GONE, findViewById<View>(R.id.teacher_academic_content_student_detail_save_btn).visibility)
        // A denied result (-1) for request code 101, even with an empty permissions array, is
        // enough to make the screen show the please-accept-permission toast.
        onRequestPermissionsResult(101, arrayOf(), intArrayOf(-1))
        assertEquals(getString(R.string.please_accept_permission), ShadowToast.getTextOfLatestToast())
    }
}
