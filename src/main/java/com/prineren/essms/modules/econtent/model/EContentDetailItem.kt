package com.prineren.essms.modules.econtent.model

import com.prineren.core.RecyclerViewListItem

/**
 * The header of an e-content detail: who uploaded it, the title and the HTML description.
 */
data class EContentDetailItem(
    val uploadBy: String?,
    val uploadByImg: String,
    val title: String?,
    val description: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 102
}
