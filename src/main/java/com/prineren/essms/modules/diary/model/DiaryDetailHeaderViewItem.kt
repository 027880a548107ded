package com.prineren.essms.modules.diary.model

import com.prineren.core.RecyclerViewListItem

/**
 * The head of a diary: for whom, by whom, its topic and the uploader's picture. The first
 * attachment's url and name ride along.
 */
data class DiaryDetailHeaderViewItem(
    val diaryFor: String,
    val by: String?,
    val topic: String?,
    val detail: String,
    val attachmentUrl: String?,
    val attachmentName: String?,
    val uploadedByImage: String?
) : RecyclerViewListItem {
    override fun getViewType(): Int = 92
    override fun getUnique() = this
}
