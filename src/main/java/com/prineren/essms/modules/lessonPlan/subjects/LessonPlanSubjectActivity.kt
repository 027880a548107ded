/*
 * Entry screen of the lesson plan module, opened from HomeActivity with no extras. It lists
 * subjects, each showing the subject name above the teacher name, and fetches them through
 * LessonPlanSubjectViewModel on refresh. Tapping a subject opens LessonPlanSubjectDetailActivity
 * with only the subject's id.
 */
package com.prineren.essms.modules.lessonPlan.subjects

import android.content.Intent
import androidx.activity.viewModels
import com.prineren.core.RecyclerViewListItem
import com.prineren.core.SimpleListActivity
import com.prineren.core.factory
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectGridItem
import com.prineren.essms.modules.lessonPlan.subjectDetail.LessonPlanSubjectDetailActivity
import com.prineren.essms.navigation.LessonPlanSubjectDetailExtra

class LessonPlanSubjectActivity : SimpleListActivity("Lesson Plan", 104, { (it as LessonPlanSubjectGridItem).run { subjectName to teacherName } }) {
    // The view model takes no arguments, so this screen needs no intent extra.
    private val viewModel: LessonPlanSubjectViewModel by viewModels { factory { LessonPlanSubjectViewModel() } }

    override fun onRowClicked(item: RecyclerViewListItem) {
        startActivity(Intent(this, LessonPlanSubjectDetailActivity::class.java)
            .putExtra(LessonPlanSubjectDetailExtra.extraKey, LessonPlanSubjectDetailExtra((item as LessonPlanSubjectGridItem).id)))
    }

    override fun items() = viewModel.items

    override fun onRefresh() = viewModel.getSubjects(stateMachine)
}
