package com.prineren.essms.modules.econtent.model

/**
 * Keys are the property names. eContentTypeID is the sub-category id.
 */
data class EContentSubCategoryApiModel(
    val subCategory: List<SubCategory>
) {
    data class SubCategory(
        val eContentTypeID: Int,
        val eContentType: String,
        val logo: String?
    )
}
