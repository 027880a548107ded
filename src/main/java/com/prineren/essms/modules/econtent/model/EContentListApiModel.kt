/*
 * List response: one entry per e-content, with an Int id, a title, uploader details, an entry date
 * and an Int read status.
 */
package com.prineren.essms.modules.econtent.model

data class EContentListApiModel(
    val list: List<EContent>
) {
    data class EContent(
        val eContentID: Int,
        val title: String,
        val uploadbyImg: String?,
        val uploadBy: String?,
        val entryDate: String?,
        val readStatus: Int
    )
}
