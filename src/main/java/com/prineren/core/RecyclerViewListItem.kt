package com.prineren.core

/**
 * One row of a list. The view type picks the adapter delegate that draws it.
 */
interface RecyclerViewListItem {
    fun getViewType(): Int
    fun getUnique(): Any
}
