/*
 * Robolectric tests for a screen's first load and for the list transformers. Each transformer test
 * parses JSON with Gson into the API models, runs the transformer and checks the row fields,
 * including the blanks and defaults used for missing or malformed fields. The screen test aims the
 * app at a closed local port, so the request fails and the error reaches a toast.
 */
package com.prineren.essms

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.prineren.essms.modules.classList.ClassListTransformer
import com.prineren.essms.modules.classList.models.ClassListApiModel
import com.prineren.essms.modules.classList.models.StudentListApiModel
import com.prineren.essms.modules.diary.DiaryTransformer
import com.prineren.essms.modules.diary.model.DiaryListApiModel
import com.prineren.essms.modules.diary.model.DiaryStudentListApiModel
import com.prineren.essms.modules.diary.teacher.studentsList.DiaryStudentsListActivity
import com.prineren.essms.modules.onlineClasses.OnlineClassTransformer
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListApiModel
import com.prineren.essms.navigation.DiaryStudentListExtra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FoundationTest {

    private val gson = Gson()

    /**
     * Collects every TextView text in the tree depth-first, so assertions find labels without view
     * ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstCommitScreenShowsItsToolbarAndTheConnectionError() {
        // Nothing is expected to listen on port 1, so ApiClient reports the exception message that
        // the toast assertion checks for "refused".
        System.setProperty("essms.baseUrl", "http://127.0.0.1:1")
        val intent = Intent().putExtra(DiaryStudentListExtra.extraKey, DiaryStudentListExtra("7"))
        val activity = Robolectric.buildActivity(DiaryStudentsListActivity::class.java, intent).setup().get()
        assertTrue("Student's" in texts(activity.findViewById(R.id.base_list_toolbar)))
        // The failure is posted from a worker thread, so the main looper is idled until a toast
        // appears.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused", ignoreCase = true))
    }

    @Test
    fun classAndStudentRowsTakeTheirLabelsAndBlankForMissingFields() {
        val classes = gson.fromJson("""{"Table":[{"ClassId":5,"ClassName":"5","SectionId":1,"SectionName":"A"}]}""", ClassListApiModel::class.java)
        val row = ClassListTransformer.transformClassesToItems(classes.table!!).single()
        // ClassName 5 and SectionName A give the label "5 - A"; the ids become strings.
        assertEquals(listOf("5 - A", "5", "1"), listOf(row.className, row.classId, row.sectionId))
        val students = gson.fromJson("""{"Table":[{"StudentName":"Aarav"}]}""", StudentListApiModel::class.java)
        // FatherContact is absent from the JSON, so the row must hold an empty string, not null.
        assertEquals("", ClassListTransformer.transformStudentToItems(students.table!!).single().fatherContact)
    }

    @Test
    fun onlineClassCredentialsAreSplitAndAMalformedPairGivesBlanks() {
        // Three records: a well-formed username/password pair, a value without that form, and no
        // UserPassword at all.
        val model = gson.fromJson("""{"OnlineClassDetail":[{"RecordId":1,"UserPassword":"Username:aspen1,Password:pass11"},
            {"RecordId":2,"UserPassword":"aspen2"},{"RecordId":3}]}""", TeacherOnlineClassListApiModel::class.java)
        val items = OnlineClassTransformer.transformSubjectDetailToItem(model)!!
        // IncludeAttendance is absent, and the expected label is "No".
        assertEquals(listOf("aspen1", "pass11", "No"), listOf(items[0].username, items[0].password, items[0].includeAttendance))
        assertEquals(listOf("", ""), listOf(items[1].username, items[1].password))
        assertEquals("", items[2].username)
    }

    @Test
    fun diaryRowsMarkReplyAndSeenAndStudentRowsOnlyAnExplicitReplyRequired() {
        val diaries = gson.fromJson("""{"diaryGridList":[{"diaryUploadID":"1","replyStatus":"Reply Required","isSeen":1},
            {"diaryUploadID":"2","replyStatus":"","isSeen":0}]}""", DiaryListApiModel::class.java)
        val rows = DiaryTransformer.transformToDiaryItem(diaries.diaryGridList!!)
        // Only "Reply Required" and isSeen 1 set the flags; the second record sets neither.
        assertEquals(listOf(true, true, false, false), listOf(rows[0].isReplyRequired, rows[0].isSeen, rows[1].isReplyRequired, rows[1].isSeen))
        // A missing student count appears as "0".
        assertEquals("0", rows[1].totalStudents)
        val students = gson.fromJson("""{"DiaryGridDetailedList":[{"ReplyStatus":"Reply Required"},{"ReplyStatus":"Replied"}]}""",
            DiaryStudentListApiModel::class.java)
        assertEquals(listOf(true, false), DiaryTransformer.transformDiaryStudentsListToItems(students.diaryGridDetailedList!!).map { it.isReplyRequired })
    }
}
