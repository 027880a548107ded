/*
 * Request fields for the list fetch: the session and student ids plus the chosen category and
 * sub-category.
 */
package com.prineren.essms.modules.econtent.model

data class EContentListGetRequestParam(
    val userId: String,
    val authenticationId: String,
    val deviceId: String,
    val studentId: String,
    val schoolId: String,
    val categoryId: String,
    val subCategoryId: String
)
