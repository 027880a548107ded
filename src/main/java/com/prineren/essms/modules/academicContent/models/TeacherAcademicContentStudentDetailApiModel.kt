/*
 * A student's submission as the server returns it: marks as text, every field nullable, and files
 * given by URL and optional name.
 */
package com.prineren.essms.modules.academicContent.models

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
