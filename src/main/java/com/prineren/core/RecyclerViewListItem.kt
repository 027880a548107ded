/*
 * A list row whose getViewType selects the BaseAdapter delegate that builds its holder.
 */
package com.prineren.core

interface RecyclerViewListItem {
    fun getViewType(): Int
    fun getUnique(): Any
}
