/*
 * Inputs to the teacher online-class filter sheet: applied filters, null when none, and a subject
 * id.
 */
package com.prineren.essms.filters.onlineClass

import com.prineren.essms.filters.academicFilters.AppliedFilters

data class TeacherOnlineClassFiltersExtra(
    val appliedFilters: AppliedFilters?,
    val subjectId: String
)
