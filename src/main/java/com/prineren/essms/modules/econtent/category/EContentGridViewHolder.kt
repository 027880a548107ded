/*
 * Binds one e-content grid cell, showing its logo from a URL and its name, and forwards a tap on
 * the whole cell to the listener along with the bound item. The screen that creates the holder
 * supplies the listener, and the holder keeps no state of its own between binds.
 */
package com.prineren.essms.modules.econtent.category

import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.setImageRes
import kotlinx.android.synthetic.main.e_content_grid_item_view_holder.view.*

class EContentGridViewHolder(parent: ViewGroup, private val listener: EContentGridListener) :
    BaseViewHolder(parent.inflate(R.layout.e_content_grid_item_view_holder)) {

    override fun bindView(item: RecyclerViewListItem) {
        // Casts the item in place, so binding any other item type throws ClassCastException.
        item as EContentGridItem
        itemView.e_content_grid_logo_iv.setImageRes(itemView.context, imageUrl = item.logo)
        itemView.e_content_grid_name_tv.text = item.name
        // The listener is set again on every bind, so a recycled cell reports the item it
        // currently shows.
        itemView.setOnClickListener { listener.onGridItemClicked(item) }
    }

    // Implemented by the screen that owns the grid to receive taps on cells.
    interface EContentGridListener {
        fun onGridItemClicked(item: EContentGridItem)
    }
}
