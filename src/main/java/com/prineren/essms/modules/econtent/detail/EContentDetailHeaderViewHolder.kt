/*
 * Binds the e-content header row: the uploader's name, their picture shown round, the title, and
 * the description rendered from HTML.
 */
package com.prineren.essms.modules.econtent.detail

import android.text.Html
import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.econtent.model.EContentDetailItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.setImageRes
import kotlinx.android.synthetic.main.diary_detail_header_view_holder.view.*

/** On the diary header layout. */
class EContentDetailHeaderViewHolder(parent: ViewGroup) : BaseViewHolder(parent.inflate(R.layout.diary_detail_header_view_holder)) {

    override fun bindView(item: RecyclerViewListItem) = with(itemView) {
        // The holder is registered only for view type 102, so the item is an EContentDetailItem;
        // any other item would throw ClassCastException here.
        item as EContentDetailItem
        diary_detail_item_by_tv.text = item.uploadBy
        diary_detail_item_uploaded_by_imgView.setImageRes(context, imageUrl = item.uploadByImg, isCircular = true)
        diary_detail_item_topic_tv.text = item.title
        // A null description is turned into an empty string before HTML parsing, so the text view
        // gets empty text.
        diary_detail_item_detail_tv.text = Html.fromHtml(item.description.orEmpty())
    }
}
