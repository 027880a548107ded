/*
 * Topic row of view type 105; its id and topic name open the topic screen.
 */
package com.prineren.essms.modules.lessonPlan.model

import com.prineren.core.RecyclerViewListItem

data class LessonPlanSubjectDetailGridItem(
    val id: String,
    val topicName: String,
    val fromDate: String?,
    val toDate: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 105
}
