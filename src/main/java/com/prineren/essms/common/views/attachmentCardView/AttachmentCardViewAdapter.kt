/*
 * Adapter for an attachment card's cells: view type 3 builds an attachment cell and 87 an
 * add-photo cell, each given its listener. Items of any other view type cannot be shown.
 */
package com.prineren.essms.common.views.attachmentCardView

import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.exam.submit.AddMorePhotoItemViewHolder

class AttachmentCardViewAdapter(
    private val listeners: AttachmentCellViewHolder.AttachmentCellViewInterface,
    private val addListeners: AddMorePhotoItemViewHolder.AddMorePhotoItemListeners?
) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[3] = { parent -> AttachmentCellViewHolder(parent, listeners) }
        delegates[87] = { parent -> AddMorePhotoItemViewHolder(parent, addListeners) }
    }
}
