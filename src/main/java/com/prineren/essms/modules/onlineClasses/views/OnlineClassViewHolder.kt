/*
 * Shows one online class in a list row and passes join taps back to the hosting screen through
 * OnlineClassListListeners. bindView copies the item's subject, topic, date, detail and teacher
 * into text views. It picks the join or lock button from the locked flag. A join tap sends the
 * class URL, record id and topic name, so the listener needs no lookup by position.
 */
package com.prineren.essms.modules.onlineClasses.views

import android.text.Html
import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.onlineClasses.models.OnlineClassItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible
import kotlinx.android.synthetic.main.online_class_view_holder_item.view.*

class OnlineClassViewHolder(parent: ViewGroup, private val listeners: OnlineClassListListeners) :
    BaseViewHolder(parent.inflate(R.layout.online_class_view_holder_item)) {

    interface OnlineClassListListeners {
        fun onJoinUrlClicked(url:String,recordId:String,topicName:String)
    }

    override fun bindView(item: RecyclerViewListItem) {
        // The cast throws if the adapter hands this holder any item type other than
        // OnlineClassItem.
        item as OnlineClassItem
        itemView.online_class_subject_name_tv.text = item.subjectName
        itemView.online_class_topic_name_tv.text = item.topicName
        itemView.online_class_date_time_tv.text = item.classDateTime
        // The detail is parsed as HTML, so markup in it shows as styled text rather than raw tags.
        itemView.online_class_detail_tv.text = Html.fromHtml(item.detail)
        itemView.online_class_teacher_name_tv.text = "Teacher: ${item.teacherName}"

        // The join button is shown only when isLocked is false; otherwise the lock button takes its
        // place.
        if (item.isLocked) {
            itemView.online_class_join_class_btn.makeGone()
            itemView.online_class_lock_btn.makeVisible()
        } else {
            itemView.online_class_lock_btn.makeGone()
            itemView.online_class_join_class_btn.makeVisible()
        }

        // The listener is set again on every bind, so a reused row always reports the item it is
        // bound to now. It is attached even when the join button is hidden.
        itemView.online_class_join_class_btn.setOnClickListener {
            listeners.onJoinUrlClicked(item.classUrl,item.recordId,item.topicName)
        }
    }
}
