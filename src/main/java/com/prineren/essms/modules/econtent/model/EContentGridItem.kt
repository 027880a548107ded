/*
 * Grid tile of view type 100. When tapped, its id and name become the sub-category id and the
 * title.
 */
package com.prineren.essms.modules.econtent.model

import com.prineren.core.RecyclerViewListItem

data class EContentGridItem(
    val id: String,
    val name: String,
    val logo: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 100
}
