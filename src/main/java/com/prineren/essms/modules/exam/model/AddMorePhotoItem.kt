/*
 * Row of view type 87; equality compares its size.
 */
package com.prineren.essms.modules.exam.model

import com.prineren.core.RecyclerViewListItem

data class AddMorePhotoItem(val size: Int) : RecyclerViewListItem {
    override fun getViewType(): Int = 87
    override fun getUnique() = this
}
