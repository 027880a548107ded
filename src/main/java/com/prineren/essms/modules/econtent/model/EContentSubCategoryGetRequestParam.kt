package com.prineren.essms.modules.econtent.model

/**
 * The sub-categories of one category. Carries the session fields itself, like its siblings.
 */
data class EContentSubCategoryGetRequestParam(
    val userId: String,
    val authenticationId: String,
    val deviceId: String,
    val studentId: String,
    val schoolId: String,
    val categoryId: String
)
