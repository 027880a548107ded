/*
 * Carries the already applied filters, null when none, into the unchecked-exam sheet.
 */
package com.prineren.essms.filters.examFilters

import com.prineren.essms.filters.academicFilters.AppliedFilters

data class UncheckedExamFiltersExtra(
    val appliedFilters: AppliedFilters?
)
