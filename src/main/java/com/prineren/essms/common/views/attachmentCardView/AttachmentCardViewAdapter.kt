package com.prineren.essms.common.views.attachmentCardView

import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.exam.submit.AddMorePhotoItemViewHolder

/**
 * Attachment cells (view type 3) and the trailing add cell (87).
 */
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
