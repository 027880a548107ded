/*
 * Adapter for the teacher's submission screen with a single delegate: view type 86 builds an
 * attachment card wired to both listeners.
 */
package com.prineren.essms.modules.academicContent.teacher.studentDetail

import com.prineren.core.BaseAdapter
import com.prineren.essms.common.views.attachmentCardView.AttachmentCardViewHolder
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder
import com.prineren.essms.modules.exam.submit.AddMorePhotoItemViewHolder

class TeacherAcademicContentStudentDetailAdapter(
    private val listeners: AttachmentCellViewHolder.AttachmentCellViewInterface,
    private val addListeners: AddMorePhotoItemViewHolder.AddMorePhotoItemListeners
) : BaseAdapter() {

    /**
     * Delegates are registered at construction, before any view holder is requested.
     */
    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[86] = { parent -> AttachmentCardViewHolder(parent, addListeners, listeners) }
    }
}
