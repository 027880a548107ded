package com.prineren.essms.common.views.hStackHeader

import com.prineren.core.RecyclerViewListItem

/**
 * A header row of column titles laid side by side.
 */
data class HStackHeaderItem(val titles: List<String>) : RecyclerViewListItem {
    override fun getViewType(): Int = 89
    override fun getUnique() = this
}
