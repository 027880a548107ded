/*
 * Backs a RecyclerView with a replaceable item list: each item's view type picks a holder factory
 * from delegates, which subclasses fill in initDelegates, and that holder binds the item.
 */
package com.prineren.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws each item with the delegate registered under the item's view type. */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    protected val delegates = mutableMapOf<Int, (ViewGroup) -> BaseViewHolder>()

    val items = mutableListOf<RecyclerViewListItem>()

    abstract fun initDelegates()

    fun updateData(list: List<RecyclerViewListItem>) {
        // The copy keeps the data when list is items itself, which clear() would otherwise empty
        // before addAll runs.
        val copy = list.toList()
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = items[position].getViewType()

    /**
     * getValue throws NoSuchElementException for a view type with no registered delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        delegates.getValue(viewType).invoke(parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bindView(items[position])

    override fun getItemCount() = items.size
}
