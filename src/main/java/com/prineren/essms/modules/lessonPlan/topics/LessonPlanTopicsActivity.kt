/*
 * Lists the topics of one lesson plan through SimpleListActivity, handing the title, rows and
 * refresh to a view model built from the launching intent's extra.
 */
package com.prineren.essms.modules.lessonPlan.topics

import androidx.activity.viewModels
import com.prineren.core.SimpleListActivity
import com.prineren.core.factory
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicItem
import com.prineren.essms.navigation.LessonPlanTopicExtra

class LessonPlanTopicsActivity : SimpleListActivity("", 106, { (it as LessonPlanTopicItem).run { subTopicName to "$plannedDate, $status" } }) {
    private val viewModel: LessonPlanTopicsViewModel by viewModels {
        // Runs on first viewModel access; the intent must carry the extra, or !! throws.
        factory { LessonPlanTopicsViewModel(intent.getParcelableExtra(LessonPlanTopicExtra.extraKey)!!) }
    }

    override fun toolbarTitle() = viewModel.title

    override fun items() = viewModel.items

    override fun onRefresh() = viewModel.getTopics(stateMachine)
}
