/*
 * A single reply in a diary thread, shown as its own row on the detail screen.
 */
package com.prineren.essms.modules.diary.model

import com.prineren.core.RecyclerViewListItem

data class DiaryMessageItem(
    val enteredBy: String?,
    val message: String?,
    val sentDate: String?,
    val fileUrl: String?,
    val fileName: String?,
    val userImage: String?
) : RecyclerViewListItem {
    /**
     * View type 93, which DiaryDetailAdapter maps to DiaryMessageViewHolder.
     */
    override fun getViewType(): Int = 93
    override fun getUnique() = this
}
