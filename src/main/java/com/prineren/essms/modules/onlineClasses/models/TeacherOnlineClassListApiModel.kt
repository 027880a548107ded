/*
 * Holds the parsed JSON response for a teacher's online class list, which Gson fills by matching
 * each SerializedName key to a constructor property. The top-level object carries two independent
 * lists, one of scheduled class entries and one of subjects. Nothing in these types links an entry
 * to its subject.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable. If a key is absent from the JSON, Gson leaves the property null rather
 * than an empty list, so readers must handle null as well as empty.
 */
data class TeacherOnlineClassListApiModel(
    @SerializedName("OnlineClassDetail")
    val onlineClassDetail: List<OnlineClassDetail>?,
    @SerializedName("SubjectDetail")
    val subjectDetail: List<SubjectDetail>?
) {
    /**
     * Gson matches keys case-sensitively, so spellings here such as Enteredby, versus EnteredBy in
     * SubjectDetail, must match the JSON exactly. RecordId arrives as Int, while dates and flags
     * such as IncludeAttendance stay raw strings.
     */
    data class OnlineClassDetail(
        @SerializedName("ClassSection")
        val classSection: String?,
        @SerializedName("ClassTime")
        val classTime: String?,
        @SerializedName("EnteredDate")
        val enteredDate: String?,
        @SerializedName("Enteredby")
        val enteredby: String?,
        @SerializedName("EntryDate")
        val entryDate: String?,
        @SerializedName("GroupName")
        val groupName: String?,
        @SerializedName("IncludeAttendance")
        val includeAttendance: String?,
        @SerializedName("OnlineClassLink")
        val onlineClassLink: String?,
        @SerializedName("RecordId")
        val recordId: Int?,
        @SerializedName("SortDate")
        val sortDate: String?,
        @SerializedName("SubjectName")
        val subjectName: String?,
        @SerializedName("TopicName")
        val topicName: String?,
        @SerializedName("UserPassword")
        val userPassword: String?
    )

    /**
     * Every field is nullable because Gson sets properties reflectively and does not enforce
     * Kotlin non-null types. A missing key therefore yields null, and numeric ids like SubjectId
     * need null checks before use.
     */
    data class SubjectDetail(
        @SerializedName("EnteredBy")
        val enteredBy: String?,
        @SerializedName("EntryDate")
        val entryDate: String?,
        @SerializedName("HostName")
        val hostName: String?,
        @SerializedName("IpAddress")
        val ipAddress: String?,
        @SerializedName("LectureReq")
        val lectureReq: Int?,
        @SerializedName("MainSubjectId")
        val mainSubjectId: Int?,
        @SerializedName("McAddress")
        val mcAddress: String?,
        @SerializedName("ModifyBy")
        val modifyBy: String?,
        @SerializedName("ModifyDate")
        val modifyDate: String?,
        @SerializedName("PrintName")
        val printName: String?,
        @SerializedName("PrintOrder")
        val printOrder: Int?,
        @SerializedName("SchoolId")
        val schoolId: Int?,
        @SerializedName("SubjectCode")
        val subjectCode: String?,
        @SerializedName("SubjectId")
        val subjectId: Int?,
        @SerializedName("SubjectName")
        val subjectName: String?
    )
}
