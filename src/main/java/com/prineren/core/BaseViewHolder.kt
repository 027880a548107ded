/*
 * The row holder that an adapter delegate creates and the adapter asks to bind an item.
 */
package com.prineren.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindView(item: RecyclerViewListItem)
}
