package com.prineren.essms.modules.exam.model

import com.prineren.core.RecyclerViewListItem

/**
 * The "add" cell after a grid of attachments. size is kept as given (AttachmentCardViewHolder
 * passes 180); the cell does not use it.
 */
data class AddMorePhotoItem(val size: Int) : RecyclerViewListItem {
    override fun getViewType(): Int = 87
    override fun getUnique() = this
}
