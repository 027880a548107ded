/*
 * Category response: each entry has an Int id, a name and an optional logo.
 */
package com.prineren.essms.modules.econtent.model

data class EContentCategoryApiModel(
    val category: List<Category>
) {
    data class Category(
        val categoryId: Int,
        val categoryName: String,
        val logo: String?
    )
}
