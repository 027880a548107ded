/*
 * Lays out a header's titles side by side; each TextView gets width 0 and weight 1, so all the
 * columns share the row equally.
 */
package com.prineren.essms.common.views.hStackHeader

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem

class HStackHeaderViewHolder(parent: ViewGroup) : BaseViewHolder(LinearLayout(parent.context)) {

    override fun bindView(item: RecyclerViewListItem) = with(itemView as LinearLayout) {
        // Views from the previous bind are cleared first, or a recycled holder would stack titles.
        removeAllViews()
        (item as HStackHeaderItem).titles.forEach {
            addView(TextView(context).apply { text = it; setPadding(24, 24, 0, 24) }, LinearLayout.LayoutParams(0, -2, 1f))
        }
    }
}
