package com.prineren.essms.modules.diary.model

import com.prineren.core.BaseParams

data class UploadDiaryParams(
    val classId: String?,
    val sectionId: String?,
    val topicId: String?,
    val title: String,
    val description: String
) : BaseParams()

/** teacherIds: employee numbers joined by commas, or "-1" for all the child's teachers. */
data class UploadStudentDiaryParams(val teacherIds: String, val title: String, val message: String) : BaseParams()
