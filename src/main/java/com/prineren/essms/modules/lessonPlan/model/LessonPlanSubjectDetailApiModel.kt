/*
 * Subject detail response: the subject's topics, each with an Int plan id, an optional name and a
 * date range.
 */
package com.prineren.essms.modules.lessonPlan.model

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
