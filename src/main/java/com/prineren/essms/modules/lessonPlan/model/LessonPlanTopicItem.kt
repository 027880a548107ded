/*
 * Topic detail row of view type 106; every field except the id may be null.
 */
package com.prineren.essms.modules.lessonPlan.model

import com.prineren.core.RecyclerViewListItem

data class LessonPlanTopicItem(
    val id: String,
    val subTopicName: String?,
    val description: String?,
    val plannedDate: String?,
    val status: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 106
}
