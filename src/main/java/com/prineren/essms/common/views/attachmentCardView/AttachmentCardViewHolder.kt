/*
 * Renders a titled card whose attachments appear in a four-column grid, with an optional trailing
 * "add more" cell. The holder creates its nested adapter once and attaches it to the inner
 * RecyclerView at construction. On every bind it rebuilds the cell list from the item and hands
 * the list to that same adapter.
 */
package com.prineren.essms.common.views.attachmentCardView

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.exam.model.AddMorePhotoItem
import com.prineren.essms.modules.exam.submit.AddMorePhotoItemViewHolder
import com.prineren.shared.utils.inflate
import kotlinx.android.synthetic.main.attachment_card_view_holder_layout.view.*

class AttachmentCardViewHolder(
    parent: ViewGroup,
    private val addListeners: AddMorePhotoItemViewHolder.AddMorePhotoItemListeners?,
    private val listeners: AttachmentCellViewHolder.AttachmentCellViewInterface
) : BaseViewHolder(parent.inflate(R.layout.attachment_card_view_holder_layout)) {

    // Lazily created on first access in init, then reused across rebinds, so binding only swaps
    // data and never replaces the adapter.
    private val adapter: AttachmentCardViewAdapter by lazy {
        AttachmentCardViewAdapter(
            listeners = listeners,
            addListeners = addListeners
        )
    }

    init {
        itemView.attachment_card_view_recyclerView.adapter = adapter
        // Four cells per row, so the add-more cell wraps onto a new row when the attachment count
        // is a multiple of four.
        itemView.attachment_card_view_recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
    }

    override fun bindView(item: RecyclerViewListItem) {
        // Unchecked cast: binding any other item type throws ClassCastException.
        item as AttachmentCardViewItem
        val data = mutableListOf<RecyclerViewListItem>()
        item.attachment.map {
            data.add(it)
        }
        // Trailing "add more" cell when uploads are allowed
        if (item.canUpload)
            data.add(AddMorePhotoItem(180))

        itemView.attachment_card_view_title_tv.text = item.title

        // A fresh list is built on each bind, so stale cells from a previous item are not carried
        // over.
        adapter.updateData(data)
    }
}
