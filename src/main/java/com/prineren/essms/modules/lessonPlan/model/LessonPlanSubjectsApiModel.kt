/*
 * Subjects response: each lecture plan has an Int subject id and optional subject and teacher
 * names.
 */
package com.prineren.essms.modules.lessonPlan.model

data class LessonPlanSubjectsApiModel(
    val lecturePlan: List<LecturePlan>
) {
    data class LecturePlan(
        val subjectId: Int,
        val subjectName: String?,
        val teacherName: String?
    )
}
