package com.prineren.essms.modules.academicContent.models

import com.prineren.core.RecyclerViewListItem

/** The head of a student's academic content: the task, its marks, and the teacher's remarks and rating once checked. */
data class StudentAcademicContentDetailHeaderItem(
    val subject: String?,
    val title: String?,
    val referredBy: String?,
    val submissionDate: String?,
    val detail: String,
    val activeFrom: String?,
    val maximumMarks: Int,
    val status: String?,
    val ratingObtained: Int,
    val teacherRemarks: String?,
    val marksObtained: Int
) : RecyclerViewListItem {
    override fun getViewType(): Int = 90
    override fun getUnique() = this
}
