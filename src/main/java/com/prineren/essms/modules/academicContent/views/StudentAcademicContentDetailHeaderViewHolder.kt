/*
 * Binds the header row of an academic content detail screen, copying subject, title, dates,
 * description, maximum marks and status from a StudentAcademicContentDetailHeaderItem into the
 * inflated layout. Description and teacher remarks are rendered from HTML. The marks section
 * follows a client-wide setting, while the remarks and marks-obtained sections follow whether the
 * item carries any teacher evaluation.
 */
package com.prineren.essms.modules.academicContent.views

import android.text.Html
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.common.ClientConstants
import com.prineren.essms.modules.academicContent.models.StudentAcademicContentDetailHeaderItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible
import com.prineren.shared.widgets.ESSMSRatingWidget
import kotlinx.android.synthetic.main.student_academic_content_detail_header_item_layout.view.*

class StudentAcademicContentDetailHeaderViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent.inflate(R.layout.student_academic_content_detail_header_item_layout)) {

    override fun bindView(item: RecyclerViewListItem) {
        // The cast throws if the adapter routes any other item type to this holder, so it must
        // only receive header items.
        item as StudentAcademicContentDetailHeaderItem
        itemView.academic_content_detail_subject_name_text.text = item.subject
        itemView.academic_content_detail_title_tv.text = item.title
        itemView.academic_content_detail_referred_by_tv.text = item.referredBy
        itemView.academic_content_detail_submission_date_tv.text = item.submissionDate
        itemView.academic_content_detail_description_tv.text = Html.fromHtml(item.detail)
        itemView.academic_content_detail_active_from_tv.text = item.activeFrom
        itemView.academic_content_detail_max_marks_tv.text = item.maximumMarks.toString()
        // A null status hides the label; the text is still assigned, which clears any text left
        // from a recycled row.
        itemView.academic_content_detail_status_txt.isVisible = item.status != null
        itemView.academic_content_detail_status_txt.text = item.status
        // This visibility comes from a global client setting, so it is the same for every item.
        if (ClientConstants.isMarkRequiredInAcademicContent()) {
            itemView.student_academic_content_detail_marks_ll.makeVisible()
        } else {
            itemView.student_academic_content_detail_marks_ll.makeGone()
        }
        // All three values empty means "not evaluated yet": rating 0, remarks "" and marks 0 hide
        // both blocks, while marks 5 shows them. Null remarks do not equal "", so such an item
        // still reaches the else branch.
        if(item.ratingObtained == 0 && item.teacherRemarks == "" && item.marksObtained == 0){
            itemView.student_academic_content_teacher_remarks_ll.makeGone()
            itemView.student_academic_content_detail_header_marks_obtained_ll.makeGone()
        }
        else{
            itemView.student_academic_content_teacher_remarks_ll.makeVisible()
            itemView.student_academic_content_detail_header_marks_obtained_ll.makeVisible()
            // The elvis fallback covers the null-remarks case that passes the check above.
            itemView.student_academic_content_detail_teacher_remark_tv.text = Html.fromHtml(item.teacherRemarks ?: "")
            itemView.academic_content_detail_marks_obtained_tv.text = item.marksObtained.toString()
            itemView.student_academic_content_detail_rating_widget.initialize(ESSMSRatingWidget.AppRatingConfig(
                item.ratingObtained,
                false
            ),null)
        }
    }
}
