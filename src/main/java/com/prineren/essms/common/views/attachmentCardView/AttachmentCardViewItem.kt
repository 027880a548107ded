/*
 * A card item that holds an optional title, the attachment rows to show and whether upload is
 * allowed; its view type is 86.
 */
package com.prineren.essms.common.views.attachmentCardView

import com.prineren.core.RecyclerViewListItem

data class AttachmentCardViewItem(
    val title: String?,
    val attachment: List<RecyclerViewListItem>,
    val canUpload: Boolean
) : RecyclerViewListItem {
    override fun getViewType(): Int = 86
    override fun getUnique() = this
}
