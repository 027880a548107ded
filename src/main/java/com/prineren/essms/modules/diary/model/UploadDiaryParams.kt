package com.prineren.essms.modules.diary.model

import com.prineren.core.BaseParams

/** A teacher's diary names class, section and topic; a parent's the teachers' employee numbers ("-1" = all). */
data class UploadDiaryParams(
    val title: String,
    val description: String,
    val classId: String? = null,
    val sectionId: String? = null,
    val topicId: String? = null,
    val teacherIds: String? = null
) : BaseParams()
