/*
 * Binds one row of the student academic content list from a StudentAcademicContentListItem and
 * forwards row clicks to a listener. The maximum-marks block and the status icon are shown or
 * hidden on each bind. The icon depends on three conditions in order: the item needs submission,
 * the client setting allows student replies, and the tri-state isSubmissionRequired flag.
 */
package com.prineren.essms.modules.academicContent.views

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.common.ClientConstants
import com.prineren.essms.modules.academicContent.models.StudentAcademicContentListItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible
import kotlinx.android.synthetic.main.student_academic_content_list_item_layout.view.*

class StudentAcademicContentListViewHolder(parent: ViewGroup,
                                           private val listener: StudentAcademicContentListListeners) :
    BaseViewHolder(parent.inflate(R.layout.student_academic_content_list_item_layout)) {

    override fun bindView(item: RecyclerViewListItem) {
        item as StudentAcademicContentListItem
        itemView.student_academic_list_item_subject_name_btn.text = item.subjectName
        itemView.student_academic_list_item_title_tv.text = item.title

        itemView.student_academic_list_item_upload_date_tv.text = item.submissionDate
        itemView.student_academic_list_item_active_from_tv.text = item.activeFrom
        // A maximum of 0 hides the block. Both branches set visibility explicitly so a recycled
        // row never keeps the previous item's state.
        if (item.maxMarks == 0) {
            itemView.student_academic_list_item_max_marks_ll.makeGone()
        }
        else{
            itemView.student_academic_list_item_max_marks_ll.makeVisible()
            itemView.student_academic_list_item_max_marks_tv.text = item.maxMarks.toString()
        }

        // The listener is set again on every bind and captures this item, so a click reports the
        // homeworkId of the row currently shown.
        itemView.setOnClickListener {
            listener.onStudentAcademicContentClicked(item.homeworkId)
        }
        // The icon appears only when submission is required and replies are enabled for the
        // client; every other path hides it.
        if (item.requiredSubmission) {
            if (ClientConstants.canStudentReplyBackInAcademicContent()) {
                // Because the flag is a nullable Boolean, the when covers true, false and null:
                // true gives a green check, false a red error icon, null no icon.
                when (item.isSubmissionRequired) {
                    true -> {
                        itemView.student_academic_content_list_item_icon_view.setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.green))
                        itemView.student_academic_content_list_item_icon_view.setImageDrawable(
                            itemView.context.resources.getDrawable(R.drawable.ic_check))
                        itemView.student_academic_content_list_item_icon_view.makeVisible()
                    }
                    false -> {
                        itemView.student_academic_content_list_item_icon_view.setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.red))
                        itemView.student_academic_content_list_item_icon_view.setImageDrawable(
                            itemView.context.resources.getDrawable(R.drawable.ic_error))
                        itemView.student_academic_content_list_item_icon_view.makeVisible()
                    }
                    null -> {
                        itemView.student_academic_content_list_item_icon_view.makeGone()
                    }
                }
            }
            else{
                itemView.student_academic_content_list_item_icon_view.makeGone()
            }
        }
        else{
            itemView.student_academic_content_list_item_icon_view.makeGone()
        }
    }

    // Implemented by the screen that hosts the list; it receives the homeworkId string as the
    // content id.
    interface StudentAcademicContentListListeners {
        fun onStudentAcademicContentClicked(contentId : String)
    }
}
