package com.prineren.essms.modules.academicContent.models

import com.prineren.core.BaseParams

/**
 * One student's submission of one academic content (recordId) of the given mode.
 */
data class TeacherAcademicContentStudentDetailParams(
    val recordId: String,
    val mode: String
) : BaseParams()
