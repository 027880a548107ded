/*
 * Sub-category response: each entry has an Int type id, a name and an optional logo.
 */
package com.prineren.essms.modules.econtent.model

data class EContentSubCategoryApiModel(
    val subCategory: List<SubCategory>
) {
    data class SubCategory(
        val eContentTypeID: Int,
        val eContentType: String,
        val logo: String?
    )
}
