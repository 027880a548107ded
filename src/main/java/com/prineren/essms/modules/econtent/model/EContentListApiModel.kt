package com.prineren.essms.modules.econtent.model

/**
 * Keys are the property names. readStatus 0 means the entry is unread.
 */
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
