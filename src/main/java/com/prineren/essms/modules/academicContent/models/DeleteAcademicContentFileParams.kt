/*
 * Delete request naming the record's file by its URL.
 */
package com.prineren.essms.modules.academicContent.models

import com.prineren.core.BaseParams

data class DeleteAcademicContentFileParams(
    val recordId: String,
    val mode: String,
    val fileUrl: String
) : BaseParams()
