/*
 * Binds one row of a teacher's online class list and sends four kinds of taps to
 * TeacherOnlineClassListListeners. The username and password copy taps pass the string values
 * themselves. The open-link and delete taps pass only the row's adapterPosition, so the listener
 * must look the item up in its own list by that index. The username and password rows are hidden
 * when their value is blank.
 */
package com.prineren.essms.modules.onlineClasses.views

import android.view.View
import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListItem
import com.prineren.shared.utils.inflate
import kotlinx.android.synthetic.main.teacher_online_class_list_view_holder_layout.view.*

class TeacherOnlineClassListViewHolder(
    parent: ViewGroup,
    private val listeners: TeacherOnlineClassListListeners
) : BaseViewHolder(parent.inflate(R.layout.teacher_online_class_list_view_holder_layout)) {

    interface TeacherOnlineClassListListeners {
        fun onOpenLinkClicked(position: Int)
        fun onUserNameCopied(username: String)
        fun onPasswordCopied(password: String)
        fun onDeleteButtonClicked(position: Int)
    }

    override fun bindView(item: RecyclerViewListItem) {
        item as TeacherOnlineClassListItem
        itemView.online_detail_class_section_tv.text = item.classSection
        itemView.online_detail_class_time_tv.text = item.classTime

        // trim makes whitespace count as blank, so a username of "  " hides its row just as ""
        // does.
        itemView.online_class_detail_username_ll.visibility =
            if (item.username.trim() != "") View.VISIBLE else View.GONE
        itemView.online_class_detail_password_ll.visibility =
            if (item.password.trim() != "") View.VISIBLE else View.GONE

        // The label text is set even when its row is hidden, so a row shown later never keeps
        // stale text from an earlier item.
        itemView.online_detail_username_tv.text = "Username: ${item.username}"
        itemView.online_detail_password_tv.text = "Password: ${item.password}"

        itemView.online_detail_topic_name_tv.text = item.topicName

        itemView.online_class_detail_subject_name_tv.text = item.subjectName
        itemView.online_class_detail_group_name_tv.text = item.groupName
        itemView.online_class_detail_creation_date_tv.text = item.creationDate
        itemView.online_class_detail_include_attendance_tv.text = item.includeAttendance

        // Each copy tap sends the raw value without the "Username: " or "Password: " label prefix.
        itemView.online_detail_username_copy_tv.setOnClickListener {
            listeners.onUserNameCopied(item.username)
        }

        itemView.online_detail_password_copy_tv.setOnClickListener {
            listeners.onPasswordCopied(item.password)
        }

        // adapterPosition is read when the tap happens, not at bind time, so it follows later
        // moves. In RecyclerView it is NO_POSITION (-1) while the row's position is unknown.
        itemView.online_detail_open_link_btn.setOnClickListener {
            listeners.onOpenLinkClicked(adapterPosition)
        }

        itemView.online_class_detail_delete_btn.setOnClickListener {
            listeners.onDeleteButtonClicked(adapterPosition)
        }
    }
}
