/*
 * Detail response: the entry's uploader, their picture, the title and the HTML description, plus
 * attached files by full name.
 */
package com.prineren.essms.modules.econtent.model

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
