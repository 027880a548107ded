package com.prineren.essms.modules.academicContent.models

/** A student's submission as the teacher checks it. */
data class TeacherAcademicContentStudentDetailApiModel(
    val studentName: String?,
    val admissionNo: String?,
    val maxMarks: Int?,
    val marks: String?,
    val remark: String?,
    val status: String?,
    val rating: Int?,
    val files: List<File>?
) {
    data class File(val fileUrl: String, val fileName: String?)
}
