/*
 * Carries the diary id passed to the repository when fetching students.
 */
package com.prineren.essms.modules.diary.model

import com.prineren.core.BaseParams

data class DiaryStudentListParams(
    val diaryId: String
) : BaseParams()
