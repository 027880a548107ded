/*
 * Upload request: the file's name and its bytes as Base64 text.
 */
package com.prineren.essms.modules.academicContent.models

import com.prineren.core.BaseParams

data class AddAcademicContentFileParams(
    val recordId: String,
    val mode: String,
    val fileName: String,
    val fileData: String
) : BaseParams()
