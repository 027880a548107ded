package com.prineren.essms.modules.lessonPlan.topics

import androidx.activity.viewModels
import com.prineren.core.SimpleListActivity
import com.prineren.core.factory
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicItem

class LessonPlanTopicsActivity : SimpleListActivity("", 106, { (it as LessonPlanTopicItem).run { subTopicName to "$plannedDate, $status" } }) {
    private val viewModel: LessonPlanTopicsViewModel by viewModels {
        factory { LessonPlanTopicsViewModel(intent.getParcelableExtra("lesson_plan_topic_extra_key")!!) }
    }

    override fun toolbarTitle() = viewModel.title

    override fun items() = viewModel.items

    override fun onRefresh() = viewModel.getTopics(stateMachine)
}
