/*
 * Request for the subjects; schoolId comes first here, unlike the other request classes.
 */
package com.prineren.essms.modules.lessonPlan.model

data class LessonPlanSubjectsGetRequestParam(
    val schoolId: String,
    val userId: String,
    val authId: String,
    val deviceId: String,
    val studentId: String
)
