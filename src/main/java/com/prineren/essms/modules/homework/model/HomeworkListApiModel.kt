/*
 * Homework response: one entry per homework, with an Int id plus optional subject, title, text,
 * uploader and dates.
 */
package com.prineren.essms.modules.homework.model

data class HomeworkListApiModel(
    val homeworkList: List<Homework>
) {
    data class Homework(
        val homeworkId: Int,
        val subjectName: String?,
        val title: String?,
        val description: String?,
        val uploadedBy: String?,
        val homeworkDate: String?,
        val submissionDate: String?
    )
}
