/*
 * One row of a student's content list. View type 91 must match the list adapter's key, and
 * getUnique returns the whole data class for comparison.
 */
package com.prineren.essms.modules.academicContent.models

import com.prineren.core.RecyclerViewListItem

data class StudentAcademicContentListItem(
    val homeworkId: String,
    val subjectName: String?,
    val title: String?,
    val submissionDate: String?,
    val activeFrom: String?,
    val maxMarks: Int,
    val requiredSubmission: Boolean,
    val isSubmissionRequired: Boolean?
) : RecyclerViewListItem {
    override fun getViewType(): Int = 91
    override fun getUnique() = this
}
