/*
 * Carries the class and section ids that select whose students are requested.
 */
package com.prineren.essms.modules.classList.models

import com.prineren.core.BaseParams

data class StudentListParams(
    val classId: String,
    val sectionId: String
) : BaseParams()
