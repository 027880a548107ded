/*
 * Binds one e-content list entry into a RecyclerView row and forwards taps to a listener. bindView
 * casts the generic item to EContentListItem, so the adapter must route only that item type to
 * this holder. Holders are recycled, so every style set for unread items has a matching reset in
 * the read branch. That covers the indicator, the background and the title font. Leaving one out
 * would carry styling over to other rows.
 */
package com.prineren.essms.modules.econtent.list

import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.econtent.model.EContentListItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible
import com.prineren.shared.utils.setImageRes
import kotlinx.android.synthetic.main.e_content_list_item_view_holder.view.*

class EContentListViewHolder(
    parent: ViewGroup,
    private val listeners: EContentListItemListeners
) : BaseViewHolder(parent.inflate(R.layout.e_content_list_item_view_holder)) {
    // Fonts are resolved once per holder instead of on every bind.
    private val boldFont = ResourcesCompat.getFont(itemView.context, R.font.bold_font)
    // ResourcesCompat.getFont returns a nullable Typeface, and whatever it returns is assigned to
    // the title as is.
    private val regularFont = ResourcesCompat.getFont(itemView.context, R.font.regular_font)

    override fun bindView(item: RecyclerViewListItem) {
        // Any other item type makes this cast throw a ClassCastException.
        with(item as EContentListItem) {
            itemView.e_content_list_uploaded_by_imageView.setImageRes(
                itemView.context,
                imageUrl = image, isCircular = true
            )
            itemView.e_content_list_title_tv.text = title
            itemView.e_content_list_uploaded_by_tv.text = uploadedBy
            // When there is no date, the whole date row is hidden. When there is one, the row is
            // made visible again, because a recycled row may have been hidden before.
            itemView.e_content_list_uploaded_date_ll.visibility =
                if (uploadedDate == null) View.GONE else View.VISIBLE
            itemView.e_content_list_uploaded_date_tv.text = uploadedDate
            // The listener is set again on each bind so that it captures this row's id and title,
            // not those of the item the holder showed before.
            itemView.setOnClickListener { listeners.onListItemClicked(id, title) }
            // Unread items are highlighted with an indicator, background and bold title
            if (isNew) {
                itemView.e_content_list_read_unread_status_iv.makeVisible()
                itemView.setBackgroundColor(itemView.resources.getColor(R.color.secondaryBgColor))
                itemView.e_content_list_title_tv.typeface = boldFont
            } else {
                itemView.e_content_list_read_unread_status_iv.makeGone()
                itemView.setBackgroundColor(itemView.resources.getColor(R.color.white))
                itemView.e_content_list_title_tv.typeface = regularFont
            }

        }
    }

    // Receives the id and title of the tapped row.
    interface EContentListItemListeners {
        fun onListItemClicked(id: String,title:String)
    }
}
