/*
 * Holds the decoded MIS online-class detail reply; the list itself is non-null, while every field
 * of each entry except recordId may be null.
 */
package com.prineren.essms.modules.mis.model

data class MisOnlineClassDetailApiModel(
    val onlineClassDetails: List<OnlineClassDetail>
) {
    data class OnlineClassDetail(
        val recordId: Int,
        val subjectName: String?,
        val topicName: String?,
        val totalStudents: String?,
        val inStudents: String?,
        val fromTime: String?,
        val toTime: String?,
        val isLocked: Boolean?,
        val link: String?
    )
}
