/*
 * Lists the lesson plan topics of one subject, each row showing the topic name above its "from -
 * to" dates. Tapping a row opens LessonPlanTopicsActivity with the topic's id and name. Refreshing
 * fetches the topics through LessonPlanSubjectDetailViewModel.
 */
package com.prineren.essms.modules.lessonPlan.subjectDetail

import android.content.Intent
import androidx.activity.viewModels
import com.prineren.core.RecyclerViewListItem
import com.prineren.core.SimpleListActivity
import com.prineren.core.factory
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailGridItem
import com.prineren.essms.modules.lessonPlan.topics.LessonPlanTopicsActivity
import com.prineren.essms.navigation.LessonPlanSubjectDetailExtra
import com.prineren.essms.navigation.LessonPlanTopicExtra

class LessonPlanSubjectDetailActivity :
    SimpleListActivity("Lesson Plan", 105, { (it as LessonPlanSubjectDetailGridItem).run { topicName to "$fromDate - $toDate" } }) {
    private val viewModel: LessonPlanSubjectDetailViewModel by viewModels {
        // Reads the LessonPlanSubjectDetailExtra that LessonPlanSubjectActivity sends; if it is
        // missing, the !! throws when the view model is first created.
        factory { LessonPlanSubjectDetailViewModel(intent.getParcelableExtra(LessonPlanSubjectDetailExtra.extraKey)!!) }
    }

    override fun onRowClicked(item: RecyclerViewListItem) {
        startActivity(Intent(this, LessonPlanTopicsActivity::class.java).putExtra(LessonPlanTopicExtra.extraKey,
            (item as LessonPlanSubjectDetailGridItem).run { LessonPlanTopicExtra(id, topicName) }))
    }

    override fun items() = viewModel.items

    override fun onRefresh() = viewModel.getSubjectDetail(stateMachine)
}
