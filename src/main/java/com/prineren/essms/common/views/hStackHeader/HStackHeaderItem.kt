/*
 * A header row item that lists column titles, shown under view type 89.
 */
package com.prineren.essms.common.views.hStackHeader

import com.prineren.core.RecyclerViewListItem

data class HStackHeaderItem(val titles: List<String>) : RecyclerViewListItem {
    override fun getViewType(): Int = 89
    override fun getUnique() = this
}
