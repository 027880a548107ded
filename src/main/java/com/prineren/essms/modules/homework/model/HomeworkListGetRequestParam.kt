package com.prineren.essms.modules.homework.model

/**
 * Carries the session fields itself (the authentication id as authId), so it does not extend
 * BaseParams. pageNo starts at 1.
 */
data class HomeworkListGetRequestParam(
    val userId: String,
    val deviceId: String,
    val authId: String,
    val studentId: String,
    val userType: String,
    val pageNo: Int
)
