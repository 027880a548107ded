/*
 * Home screen: shows the stored user name and one button per module for the current user type, in
 * list order. Each button starts the module's first screen with a plain Intent that carries no
 * extras, so every screen listed here has to open without one.
 */
package com.prineren.essms.modules.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.prineren.core.BaseActivity
import com.prineren.essms.R
import com.prineren.essms.modules.academicContent.student.list.StudentAcademicContentListActivity
import com.prineren.essms.modules.classList.classesList.ClassListActivity
import com.prineren.essms.modules.diary.list.DiaryListActivity
import com.prineren.essms.modules.econtent.category.EContentCategoryActivity
import com.prineren.essms.modules.homework.list.HomeworkListActivity
import com.prineren.essms.modules.lessonPlan.subjects.LessonPlanSubjectActivity
import com.prineren.essms.modules.notifications.NotificationsListActivity
import com.prineren.essms.modules.onlineClasses.student.StudentOnlineClassesActivity
import com.prineren.essms.modules.onlineClasses.teacher.subjectList.TeacherOnlineClassSubjectsListActivity
import com.prineren.shared.appController.AppControllerContract
import com.prineren.shared.appController.UserType
import com.prineren.shared.sharedPrefs.SharedPrefsManager

/** The signed-in user's modules, one button each. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain home_user_name_tv and home_modules_ll. If findViewById returned
        // null, the uses below would throw.
        setContentView(R.layout.activity_home)
        findViewById<TextView>(R.id.home_user_name_tv).text = SharedPrefsManager.getString(SharedPrefsManager.USER_NAME)
        val modulesLayout = findViewById<LinearLayout>(R.id.home_modules_ll)
        // Each pair splits into the button text and the activity class to open.
        modules(AppControllerContract.get().userType()).forEach { (title, screen) ->
            modulesLayout.addView(Button(this).apply {
                text = title
                // this@HomeActivity is needed because inside apply, this is the Button, which is
                // not a Context for the Intent.
                setOnClickListener { startActivity(Intent(this@HomeActivity, screen)) }
            })
        }
    }

    /**
     * A when expression must be exhaustive, so adding a UserType value stops this compiling until
     * that value gets a branch.
     */
    private fun modules(userType: UserType): List<Pair<String, Class<out Activity>>> = when (userType) {
        // Teachers get four buttons, starting with Classes; parents get seven, starting with
        // Diary.
        UserType.Teacher -> listOf(
            "Classes" to ClassListActivity::class.java,
            "Diary" to DiaryListActivity::class.java,
            "Online Classes" to TeacherOnlineClassSubjectsListActivity::class.java,
            "Notifications" to NotificationsListActivity::class.java
        )
        UserType.Parents -> listOf(
            "Diary" to DiaryListActivity::class.java,
            "Homework" to HomeworkListActivity::class.java,
            "Lesson Plan" to LessonPlanSubjectActivity::class.java,
            "E-Content" to EContentCategoryActivity::class.java,
            "Online Classes" to StudentOnlineClassesActivity::class.java,
            "Academic Content" to StudentAcademicContentListActivity::class.java,
            "Notifications" to NotificationsListActivity::class.java
        )
    }
}
