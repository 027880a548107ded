package com.prineren.essms.modules.econtent.model

/**
 * Carries the session fields itself, so it does not extend BaseParams.
 */
data class EContentCategoryGetRequestParam(
    val userId: String,
    val authenticationId: String,
    val deviceId: String,
    val studentId: String,
    val schoolId: String
)
