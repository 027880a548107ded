/*
 * Request parameters that identify which diary to load.
 */
package com.prineren.essms.modules.diary.model

import com.prineren.core.BaseParams

data class DiaryDetailParams(
    val diaryId: String
) : BaseParams()
