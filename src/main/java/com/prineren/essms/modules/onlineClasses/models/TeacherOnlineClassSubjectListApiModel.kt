/*
 * Describes a Gson-parsed response that carries a list of subject records, with each Kotlin
 * property bound to a capitalised JSON key.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.google.gson.annotations.SerializedName

data class TeacherOnlineClassSubjectListApiModel(
    @SerializedName("OnlineSubjects")
    val onlineSubjects: List<OnlineSubject>
) {
    /**
     * Each element of the OnlineSubjects array becomes one OnlineSubject; ids, lecture counts and
     * print order parse as Int, while dates stay raw strings.
     */
    data class OnlineSubject(
        @SerializedName("EnteredBy")
        val enteredBy: String,
        @SerializedName("EntryDate")
        val entryDate: String,
        @SerializedName("HostName")
        val hostName: String,
        @SerializedName("IpAddress")
        val ipAddress: String,
        @SerializedName("LectureReq")
        val lectureReq: Int,
        @SerializedName("MainSubjectId")
        val mainSubjectId: Int,
        @SerializedName("McAddress")
        val mcAddress: String,
        @SerializedName("ModifyBy")
        val modifyBy: String,
        @SerializedName("ModifyDate")
        val modifyDate: String,
        @SerializedName("PrintName")
        val printName: String,
        @SerializedName("PrintOrder")
        val printOrder: Int,
        @SerializedName("SchoolId")
        val schoolId: Int,
        @SerializedName("SubjectCode")
        val subjectCode: String,
        @SerializedName("SubjectId")
        val subjectId: Int,
        @SerializedName("SubjectName")
        val subjectName: String
    )
}
