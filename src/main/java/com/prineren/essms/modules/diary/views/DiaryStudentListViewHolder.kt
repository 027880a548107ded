/*
 * Binds one student's diary entry into a row, showing the reply-required label, class section,
 * status, title and upload date, plus the student name joined with the admission number as "Name
 * (No)". A tap reports the item's id rather than its position.
 */
package com.prineren.essms.modules.diary.views

import android.view.View
import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.diary.model.DiaryStudentListItem
import com.prineren.shared.utils.inflate
import kotlinx.android.synthetic.main.diary_student_list_view_holder_layout.view.*

class DiaryStudentListViewHolder(parent: ViewGroup, private val listeners: DiaryStudentListListeners) :
    BaseViewHolder(parent.inflate(R.layout.diary_student_list_view_holder_layout)) {

    override fun bindView(item: RecyclerViewListItem) {

        with(item as DiaryStudentListItem) {

            with(itemView) {

                diary_student_list_reply_required_tv.visibility =
                    if (isReplyRequired) View.VISIBLE else View.GONE

                diary_student_list_class_section_tv.text = classSection

                diary_student_list_status_tv.text = status

                diary_student_list_student_name_tv.text = "$studentName ($admissionNo)"

                diary_student_list_title_tv.text = title

                diary_student_list_uploaded_on_tv.text = uploadDate
            }

            // Handle student click
            itemView.setOnClickListener {
                // The id is captured from the item bound here, and each bind sets a new click
                // listener, so a recycled row reports the item it currently shows.
                listeners.onStudentClicked(id)
            }
        }
    }

    interface DiaryStudentListListeners {

        fun onStudentClicked(diaryId: String)
    }
}
