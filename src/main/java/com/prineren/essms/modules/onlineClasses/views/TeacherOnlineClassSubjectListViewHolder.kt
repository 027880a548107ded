/*
 * Binds a subject row showing the course name, code and print name. A tap on the whole row goes to
 * TeacherOnlineClassSubjectListListeners as an index that is one less than the row's adapter
 * position.
 */
package com.prineren.essms.modules.onlineClasses.views

import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.onlineClasses.models.OnlineClassSubjectListItem
import com.prineren.shared.utils.inflate
import kotlinx.android.synthetic.main.teacher_online_class_subject_list_view_holder_layout.view.*

class TeacherOnlineClassSubjectListViewHolder(
    parent: ViewGroup,
    private val listeners: TeacherOnlineClassSubjectListListeners
) : BaseViewHolder(parent.inflate(R.layout.teacher_online_class_subject_list_view_holder_layout)) {

    interface TeacherOnlineClassSubjectListListeners {
        fun onOnlineClassClicked(position: Int)
    }

    override fun bindView(item: RecyclerViewListItem) {
        item as OnlineClassSubjectListItem

        itemView.online_class_subject_list_view_holder_subject_name_Tv.text = item.courseName
        itemView.online_class_subject_list_view_holder_subject_code_tv.text = item.courseCode
        itemView.online_class_subject_list_view_holder_print_name.text = item.printName

        itemView.setOnClickListener {
            // The index sent is one less than the adapter position, read at tap time. For example,
            // the row at adapter position 3 reports 2, and the row at position 0 reports -1.
            listeners.onOnlineClassClicked(adapterPosition - 1)
        }
    }
}
