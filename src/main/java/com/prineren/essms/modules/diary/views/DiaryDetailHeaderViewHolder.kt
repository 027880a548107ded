/*
 * Binds a diary detail header item into a row inflated from its own layout: the author, recipient
 * and topic strings go straight into text views, the detail text is parsed as HTML so its markup
 * shows as styled text, and the uploader image is loaded as a circle.
 */
package com.prineren.essms.modules.diary.views

import android.text.Html
import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.diary.model.DiaryDetailHeaderViewItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.setImageRes
import kotlinx.android.synthetic.main.diary_detail_header_view_holder.view.*

class DiaryDetailHeaderViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent.inflate(R.layout.diary_detail_header_view_holder)) {

    override fun bindView(item: RecyclerViewListItem) {
        // The cast throws ClassCastException for any other item type, so the adapter must give
        // this holder only DiaryDetailHeaderViewItem instances.
        with(item as DiaryDetailHeaderViewItem) {

            with(itemView) {

                diary_detail_item_by_tv.text = by

                diary_detail_item_detail_tv.text = Html.fromHtml(detail)

                diary_detail_item_for_tv.text = diaryFor

                // Placeholder is left at its default
                diary_detail_item_uploaded_by_imgView.setImageRes(
                    context,
                    imageUrl = uploadedByImage,
                    isCircular = true
                )

                diary_detail_item_topic_tv.text = topic
            }
        }
    }
}
