/*
 * Shape of the diary list response: a possibly null list of grid rows, each with nullable text
 * fields.
 */
package com.prineren.essms.modules.diary.model

data class DiaryListApiModel(
    val diaryGridList: List<DiaryGrid>?
) {
    data class DiaryGrid(
        val diaryUploadID: String?,
        val diaryUploadGroupID: String?,
        val diarySubject: String?,
        val uploadedBy: String?,
        val uploadedDate: String?,
        val newupload: String?,
        val replyStatus: String?,
        val isSeen: Int?,
        val status: String?,
        val classSection: String?
    )
}
