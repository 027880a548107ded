package com.prineren.essms.common.views.attachmentCardView

import android.view.ViewGroup
import android.widget.TextView
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.notice.model.AttachmentItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible

/** One attachment cell: its name opens it; the delete mark, shown only for deletable items, passes the cell's position, which is the attachment's index since the add cell comes last. */
class AttachmentCellViewHolder(parent: ViewGroup, private val listener: AttachmentCellViewInterface) :
    BaseViewHolder(parent.inflate(R.layout.attachment_cell_view_holder_layout)) {

    override fun bindView(item: RecyclerViewListItem) {
        item as AttachmentItem
        itemView.findViewById<TextView>(R.id.attachment_cell_name_tv).text = item.name
        val delete = itemView.findViewById<TextView>(R.id.attachment_cell_delete_tv)
        if (item.isDeletable) delete.makeVisible() else delete.makeGone()
        delete.setOnClickListener { listener.onDeleteAttachment(adapterPosition) }
        itemView.setOnClickListener { listener.onAttachmentCellSelected(item.fileUrl) }
    }

    interface AttachmentCellViewInterface {
        fun onAttachmentCellSelected(fileUrl: String)
        fun onDeleteAttachment(index: Int)
    }
}
