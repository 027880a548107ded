/*
 * Renders an item's HTML detail as styled text in a bare TextView. A null detail shows empty text,
 * and any other item type throws ClassCastException.
 */
package com.prineren.essms.common.views.detailWebView

import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem

class DetailWebViewViewHolder(parent: ViewGroup) : BaseViewHolder(TextView(parent.context)) {

    override fun bindView(item: RecyclerViewListItem) {
        (itemView as TextView).text = Html.fromHtml((item as DetailWebViewItem).detail ?: "")
    }
}
