/*
 * A list item that carries optional HTML detail text, shown under view type 88.
 */
package com.prineren.essms.common.views.detailWebView

import com.prineren.core.RecyclerViewListItem

data class DetailWebViewItem(val detail: String?) : RecyclerViewListItem {
    override fun getViewType(): Int = 88
    override fun getUnique() = this
}
