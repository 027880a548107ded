package com.prineren.essms.modules.econtent.model

/**
 * deviceId comes before authenticationId here, in the order EContentDetailViewModel passes them.
 */
data class EContentDetailGetRequestParam(
    val userId: String,
    val deviceId: String,
    val authenticationId: String,
    val studentId: String,
    val schoolId: String,
    val eContentId: String
)
