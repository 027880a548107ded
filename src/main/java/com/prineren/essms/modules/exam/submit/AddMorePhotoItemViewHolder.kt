/*
 * Binds the add-photo row, whose button reports taps to the listener given when the holder is
 * built.
 */
package com.prineren.essms.modules.exam.submit

import android.view.ViewGroup
import android.widget.Button
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.exam.model.AddMorePhotoItem
import com.prineren.shared.utils.inflate

class AddMorePhotoItemViewHolder(parent: ViewGroup, private val listener: AddMorePhotoItemListeners?) :
    BaseViewHolder(parent.inflate(R.layout.add_more_photo_item_layout)) {

    override fun bindView(item: RecyclerViewListItem) {
        // Any item other than an AddMorePhotoItem throws ClassCastException here.
        item as AddMorePhotoItem
        // Each bind replaces the click handler. With a null listener, taps do nothing.
        itemView.findViewById<Button>(R.id.add_more_photo_btn).setOnClickListener { listener?.onAddNewPhotoClicked() }
    }

    interface AddMorePhotoItemListeners {
        fun onAddNewPhotoClicked()
    }
}
