/*
 * The fields follow the order in which EContentSubCategoryViewModel passes them by position. They
 * are all Strings, so reordering them still compiles.
 */
package com.prineren.essms.modules.econtent.model

data class EContentSubCategoryGetRequestParam(
    val userId: String,
    val authenticationId: String,
    val deviceId: String,
    val studentId: String,
    val schoolId: String,
    val categoryId: String
)
