/*
 * Request for one subject's topics; subId identifies the subject.
 */
package com.prineren.essms.modules.lessonPlan.model

data class LessonPlanSubjectDetailGetRequestParam(
    val userId: String,
    val authId: String,
    val deviceId: String,
    val studentId: String,
    val schoolId: String,
    val subId: String
)
