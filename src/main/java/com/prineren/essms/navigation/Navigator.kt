/*
 * Turns a Segue into an Intent for its screen and starts it, either as a plain start or as a start
 * for result. Each Segue case maps to a target activity, the extra key that activity reads, and
 * the extra itself. The object also builds the home intent and, for notifications, an intent
 * chosen by login state.
 */
package com.prineren.essms.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.prineren.essms.modules.diary.detail.DiaryDetailActivity
import com.prineren.essms.modules.diary.teacher.studentsList.DiaryStudentsListActivity
import com.prineren.essms.modules.diary.upload.UploadDiaryActivity
import com.prineren.essms.modules.diary.upload.UploadStudentDiaryActivity
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.login.LoginActivity
import com.prineren.essms.modules.classList.studentList.StudentsListActivity
import com.prineren.essms.modules.mis.onlineClass.studentData.MisOnlineClassStudentDataActivity
import com.prineren.essms.modules.onlineClasses.teacher.onlineClasses.TeacherOnlineClassesListActivity
import com.prineren.essms.modules.onlineClasses.teacher.upload.UploadOnlineClassActivity
import com.prineren.essms.modules.webView.WebViewActivity
import com.prineren.shared.appController.AppControllerContract

object Navigator {

    /**
     * Passed to startActivityForResult for Segue.UploadOnlineClass, so the caller's result arrives
     * under this code. That screen sets RESULT_OK after a class is added.
     */
    const val uploadOnlineClassRequestCode = 4021

    fun navigateTo(segue: Segue, activity: Activity) {
        // The when must cover every Segue case, so a new case will not compile until it gets a
        // branch here. Attachment is the only case whose extra is rebuilt: its name becomes the
        // toolbar title, and shouldParseUrl and isGroupFile are not carried over.
        val (target, extraKey, extra) = when (segue) {
            is Segue.Attachment -> Triple(WebViewActivity::class.java, WebViewExtra.extraKey,
                WebViewExtra(url = segue.data.downloadUrl, toolbarTitle = segue.data.name, isDownloadable = segue.data.isDownloadable))
            is Segue.StudentList -> Triple(StudentsListActivity::class.java, StudentListExtra.extraKey, segue.extra)
            is Segue.DiaryDetail -> Triple(DiaryDetailActivity::class.java, DiaryDetailExtra.extraKey, segue.extra)
            is Segue.DiaryStudentList -> Triple(DiaryStudentsListActivity::class.java, DiaryStudentListExtra.extraKey, segue.extra)
            is Segue.UploadDiary -> Triple(UploadDiaryActivity::class.java, UploadDiaryExtra.extraKey, segue.extra)
            is Segue.UploadStudentDiary -> Triple(UploadStudentDiaryActivity::class.java, UploadStudentDiaryExtra.extraKey, segue.extra)
            is Segue.MisOnlineClassStudentData -> Triple(MisOnlineClassStudentDataActivity::class.java, MisOnlineClassStudentDataExtra.extraKey, segue.extra)
            is Segue.UploadOnlineClass -> Triple(UploadOnlineClassActivity::class.java, UploadOnlineClassExtra.extraKey, segue.extra)
            is Segue.OnlineClassSubjectDetail -> Triple(TeacherOnlineClassesListActivity::class.java, TeacherOnlineClassesListExtra.extraKey, segue.extra)
        }
        val intent = Intent(activity, target).putExtra(extraKey, extra)
        // Diary uploads reuse the request code held in their own extra, so UploadDiaryExtra(7)
        // starts with code 7. The online class upload uses the fixed code above, and every other
        // case starts without a result.
        when (segue) {
            is Segue.UploadDiary -> activity.startActivityForResult(intent, segue.extra.requestCode)
            is Segue.UploadStudentDiary -> activity.startActivityForResult(intent, segue.extra.requestCode)
            is Segue.UploadOnlineClass -> activity.startActivityForResult(intent, uploadOnlineClassRequestCode)
            else -> activity.startActivity(intent)
        }
    }

    /**
     * Opens HomeActivity with no extras or flags.
     */
    fun getHomeIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)

    /** Signed out, a notification leads to sign-in. */
    fun getIntent(context: Context, clickAction: String, params: String): Intent =
        if (!AppControllerContract.get().isLoggedIn) Intent(context, LoginActivity::class.java)
        else Intent(clickAction).setPackage(context.packageName).putExtra("Param", params)
}
