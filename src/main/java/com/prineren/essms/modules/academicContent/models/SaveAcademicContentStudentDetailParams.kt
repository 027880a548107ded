/*
 * Teacher's check request: marks and status as strings, a remark, and a whole-number rating.
 */
package com.prineren.essms.modules.academicContent.models

import com.prineren.core.BaseParams

data class SaveAcademicContentStudentDetailParams(
    val recordId: String,
    val mode: String,
    val marks: String,
    val remark: String,
    val status: String,
    val rating: Int
) : BaseParams()
