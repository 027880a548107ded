package com.prineren.essms.modules.academicContent.models

import com.prineren.core.BaseParams

/**
 * A file the teacher adds to a submission; fileData is its bytes in Base64.
 */
data class AddAcademicContentFileParams(
    val recordId: String,
    val mode: String,
    val fileName: String,
    val fileData: String
) : BaseParams()
