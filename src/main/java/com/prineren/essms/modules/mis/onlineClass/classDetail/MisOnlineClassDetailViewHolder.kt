/*
 * Binds one online-class detail row. It casts the list item to MisOnlineClassDetailItem, fills six
 * text views, and shows either the join button or the lock icon depending on isLocked. Taps on the
 * view-students and join buttons go to the listener, carrying that row's recordId. Holders are
 * recycled, so every bind sets both views' visibility and attaches new click listeners that
 * capture the current item.
 */
package com.prineren.essms.modules.mis.onlineClass.classDetail

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible

/**
 * The parent is used only to inflate the row layout, and the listeners object is shared by every
 * row the adapter creates.
 */
class MisOnlineClassDetailViewHolder(
    parent: ViewGroup,
    private val listeners: MisOnlineClassDetailListeners
) : BaseViewHolder(parent.inflate(R.layout.mis_online_class_detail_view_holder_layout)) {

    override fun bindView(item: RecyclerViewListItem) {
        // The adapter must give this holder only MisOnlineClassDetailItem rows, because any other
        // RecyclerViewListItem makes this cast throw ClassCastException.
        val misDetailItem = (item as MisOnlineClassDetailItem)
        with(itemView) {
            findViewById<Button>(R.id.mis_online_class_view_students_btn).setOnClickListener {
                listeners.onSubjectSelected(misDetailItem.recordId)
            }
            findViewById<TextView>(R.id.mis_online_class_detail_subject_name).run {
                text = misDetailItem.subjectName
            }
            findViewById<TextView>(R.id.mis_online_class_detail_topic_name).run {
                text = misDetailItem.topicName
            }
            findViewById<TextView>(R.id.mis_online_class_detail_total_students).run {
                text = misDetailItem.totalStudents
            }
            findViewById<TextView>(R.id.mis_online_class_detail_joined_students).run {
                text = misDetailItem.inStudents
            }
            findViewById<TextView>(R.id.mis_online_class_detail_from_time).run {
                text = misDetailItem.fromTime
            }
            findViewById<TextView>(R.id.mis_online_class_detail_to_time).run {
                text = misDetailItem.toTime
            }
            // Both branches set both views, so a holder reused from a locked row does not keep a
            // hidden join button on an unlocked one.
            if (misDetailItem.isLocked) {
                findViewById<Button>(R.id.mis_online_class_join_class_btn).makeGone()
                findViewById<ImageView>(R.id.mis_online_class_lock_btn).makeVisible()
            } else {
                findViewById<ImageView>(R.id.mis_online_class_lock_btn).makeGone()
                findViewById<Button>(R.id.mis_online_class_join_class_btn).makeVisible()
            }
            // The arguments follow the interface's order of url, recordId and topicName, so
            // swapping them would send the topic name as the link.
            findViewById<Button>(R.id.mis_online_class_join_class_btn).setOnClickListener {
                listeners.onJoinUrlClicked(
                    misDetailItem.link,
                    misDetailItem.recordId,
                    misDetailItem.topicName
                )
            }
        }
    }

    /**
     * The screen hosting the list implements this: onSubjectSelected handles the view-students tap
     * and onJoinUrlClicked handles the join tap.
     */
    interface MisOnlineClassDetailListeners {

        fun onSubjectSelected(recordId: String)

        fun onJoinUrlClicked(url: String, recordId: String, topicName: String)
    }
}
