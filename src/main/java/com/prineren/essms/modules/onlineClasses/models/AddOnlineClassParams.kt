package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

/** sectionIds: comma-separated, or "-1" for all the class's sections. */
data class AddOnlineClassParams(
    val subjectId: String, val classId: String, val sectionIds: String, val topicName: String, val link: String,
    val username: String, val password: String, val classDate: String, val fromTime: String, val toTime: String,
    val includeAttendance: String
) : BaseParams()
