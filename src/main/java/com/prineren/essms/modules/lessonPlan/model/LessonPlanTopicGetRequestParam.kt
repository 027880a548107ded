package com.prineren.essms.modules.lessonPlan.model

/**
 * LessonPlanTopicsViewModel passes these positionally, in this order.
 */
data class LessonPlanTopicGetRequestParam(
    val userId: String,
    val authenticationId: String,
    val deviceId: String,
    val studentId: String,
    val schoolId: String,
    val subjectPlanId: String
)
