/*
 * Request selecting one submission by record id and mode.
 */
package com.prineren.essms.modules.academicContent.models

import com.prineren.core.BaseParams

data class TeacherAcademicContentStudentDetailParams(
    val recordId: String,
    val mode: String
) : BaseParams()
