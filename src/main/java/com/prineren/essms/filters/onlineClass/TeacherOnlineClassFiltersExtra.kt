package com.prineren.essms.filters.onlineClass

import com.prineren.essms.filters.academicFilters.AppliedFilters

/**
 * The filters applied before (null when none) and the subject whose online classes are listed.
 */
data class TeacherOnlineClassFiltersExtra(
    val appliedFilters: AppliedFilters?,
    val subjectId: String
)
