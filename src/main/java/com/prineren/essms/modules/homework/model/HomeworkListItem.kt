/*
 * Homework row of view type 103, the type HomeworkListActivity gives SimpleListActivity. Equality
 * compares every field.
 */
package com.prineren.essms.modules.homework.model

import com.prineren.core.RecyclerViewListItem

data class HomeworkListItem(
    val id: String,
    val subjectName: String?,
    val title: String?,
    val description: String?,
    val uploadedBy: String?,
    val homeworkDate: String?,
    val submissionDate: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 103
}
