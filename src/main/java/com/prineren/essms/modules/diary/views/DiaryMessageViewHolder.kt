/*
 * Renders a diary reply as a single plain TextView created in code rather than inflated from a
 * layout.
 */
package com.prineren.essms.modules.diary.views

import android.view.ViewGroup
import android.widget.TextView
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.diary.model.DiaryMessageItem

class DiaryMessageViewHolder(parent: ViewGroup) : BaseViewHolder(TextView(parent.context)) {

    override fun bindView(item: RecyclerViewListItem) {
        // The first line is always present because the template prints null values as "null";
        // message and fileName are dropped when null, e.g. "A, B", null, "f.pdf" gives "A,
        // B\nf.pdf".
        with(item as DiaryMessageItem) {
            (itemView as TextView).text = listOfNotNull("$enteredBy, $sentDate", message, fileName).joinToString("\n")
        }
    }
}
