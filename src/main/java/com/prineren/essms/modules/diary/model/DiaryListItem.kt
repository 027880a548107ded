package com.prineren.essms.modules.diary.model

import com.prineren.core.RecyclerViewListItem

/**
 * One diary row. Parents open it by diaryId, teachers by diaryGroupId; totalStudents is shown as
 * text.
 */
data class DiaryListItem(
    val diaryId: String,
    val diaryGroupId: String,
    val title: String,
    val uploadedBy: String,
    val uploadDate: String,
    val uploadedByImg: String,
    val isReplyRequired: Boolean,
    val isSeen: Boolean,
    val status: String,
    val totalStudents: String
) : RecyclerViewListItem {
    override fun getViewType(): Int = 6
    override fun getUnique() = this
}
