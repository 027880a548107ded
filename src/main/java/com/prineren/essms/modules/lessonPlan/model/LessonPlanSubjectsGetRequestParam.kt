package com.prineren.essms.modules.lessonPlan.model

/**
 * Carries the session fields itself (the authentication id as authId), so it does not extend
 * BaseParams.
 */
data class LessonPlanSubjectsGetRequestParam(
    val schoolId: String,
    val userId: String,
    val authId: String,
    val deviceId: String,
    val studentId: String
)
