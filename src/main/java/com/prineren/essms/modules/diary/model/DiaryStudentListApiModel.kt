/*
 * Maps a diary student list response from JSON with Gson. An outer object holds an optional list
 * of nested row records. Each row field is bound to its JSON key through SerializedName.
 */
package com.prineren.essms.modules.diary.model

import com.google.gson.annotations.SerializedName

/**
 * The list is nullable, so a response without this key can leave it null rather than empty.
 */
data class DiaryStudentListApiModel(
    @SerializedName("DiaryGridDetailedList") val diaryGridDetailedList: List<DiaryGridDetailed>?
) {
    /**
     * All fields are nullable. Fields typed Any? accept whatever JSON type arrives, and Gson turns
     * numbers in them into Double. UnreadCount is read as a string.
     */
    data class DiaryGridDetailed(
        @SerializedName("AdmissionNo") val admissionNo: String?,
        @SerializedName("Class_Section") val classSection: String?,
        @SerializedName("Cls_Sect") val clsSect: Any?,
        @SerializedName("DiarySubject") val diarySubject: String?,
        @SerializedName("DiarySubjectID") val diarySubjectID: Any?,
        @SerializedName("DiaryUploadGroupID") val diaryUploadGroupID: Any?,
        @SerializedName("DiaryUploadID") val diaryUploadID: String?,
        @SerializedName("IsSeen") val isSeen: Int?,
        @SerializedName("newupload") val newupload: Any?,
        @SerializedName("ReplyStatus") val replyStatus: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("StudentName") val studentName: String?,
        @SerializedName("UnreadCount") val unreadCount: String?,
        @SerializedName("UploadedBy") val uploadedBy: String?,
        @SerializedName("UploadedDate") val uploadedDate: String?
    )
}
