/*
 * List row of view type 101, which EContentListActivity maps to EContentListViewHolder. A tap
 * sends its id to the detail screen.
 */
package com.prineren.essms.modules.econtent.model

import com.prineren.core.RecyclerViewListItem

data class EContentListItem(
    val id: String,
    val title: String,
    val image: String,
    val uploadedBy: String?,
    val uploadedDate: String?,
    val isNew: Boolean
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 101
}
