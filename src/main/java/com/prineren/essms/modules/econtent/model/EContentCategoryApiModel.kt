package com.prineren.essms.modules.econtent.model

/**
 * Keys are the property names.
 */
data class EContentCategoryApiModel(
    val category: List<Category>
) {
    data class Category(
        val categoryId: Int,
        val categoryName: String,
        val logo: String?
    )
}
