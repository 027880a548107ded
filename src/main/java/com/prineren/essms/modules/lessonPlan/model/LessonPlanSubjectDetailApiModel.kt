package com.prineren.essms.modules.lessonPlan.model

/**
 * The planned topics of one subject. Keys are the property names.
 */
data class LessonPlanSubjectDetailApiModel(
    val subjectTopic: List<SubjectTopic>
) {
    data class SubjectTopic(
        val subjectPlanId: Int,
        val topicName: String?,
        val fromDate: String?,
        val toDate: String?
    )
}
