package com.prineren.essms.modules.econtent.detail

import com.prineren.core.BaseAdapter
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder

class EContentDetailAdapter(private val listener: AttachmentCellViewHolder.AttachmentCellViewInterface) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[102] = { parent -> EContentDetailHeaderViewHolder(parent) }
        delegates[3] = { parent -> AttachmentCellViewHolder(parent, listener) }
    }
}
