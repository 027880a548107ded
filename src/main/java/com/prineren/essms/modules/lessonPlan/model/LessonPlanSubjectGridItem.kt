/*
 * Subject row of view type 104; its id is sent to the subject detail screen.
 */
package com.prineren.essms.modules.lessonPlan.model

import com.prineren.core.RecyclerViewListItem

data class LessonPlanSubjectGridItem(
    val id: String,
    val subjectName: String,
    val teacherName: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 104
}
