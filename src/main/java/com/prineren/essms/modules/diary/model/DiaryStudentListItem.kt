/*
 * Holds one student's diary row for a recycler list; the row serves as its own unique key and
 * always reports view type 85.
 */
package com.prineren.essms.modules.diary.model

import com.prineren.core.RecyclerViewListItem

data class DiaryStudentListItem(
    val id: String,
    val studentName: String,
    val admissionNo: String,
    val classSection: String,
    val uploadDate: String,
    val status: String,
    val title: String,
    val isReplyRequired: Boolean,
) : RecyclerViewListItem {
    override fun getUnique(): DiaryStudentListItem = this

    override fun getViewType(): Int = 85

}
