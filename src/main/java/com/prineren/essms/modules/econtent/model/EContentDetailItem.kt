/*
 * Header row of view type 102, the key EContentDetailActivity maps to its header holder. getUnique
 * returns the whole item.
 */
package com.prineren.essms.modules.econtent.model

import com.prineren.core.RecyclerViewListItem

data class EContentDetailItem(
    val uploadBy: String?,
    val uploadByImg: String,
    val title: String?,
    val description: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 102
}
