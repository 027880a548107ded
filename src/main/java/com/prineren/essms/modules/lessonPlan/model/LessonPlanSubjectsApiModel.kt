package com.prineren.essms.modules.lessonPlan.model

/**
 * The subjects that have a lesson plan. Keys are the property names.
 */
data class LessonPlanSubjectsApiModel(
    val lecturePlan: List<LecturePlan>
) {
    data class LecturePlan(
        val subjectId: Int,
        val subjectName: String?,
        val teacherName: String?
    )
}
