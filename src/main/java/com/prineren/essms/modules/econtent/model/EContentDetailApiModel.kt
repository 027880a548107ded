package com.prineren.essms.modules.econtent.model

/**
 * Keys are the property names. descriptionText is HTML.
 */
data class EContentDetailApiModel(
    val detail: List<Detail>,
    val files: List<File>
) {
    data class Detail(
        val uploadBy: String?,
        val uploadbyImg: String?,
        val title: String?,
        val descriptionText: String?
    )

    data class File(
        val fullFileName: String
    )
}
