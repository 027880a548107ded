package com.prineren.essms.filters.examFilters

import com.prineren.essms.filters.academicFilters.AppliedFilters

/**
 * Hands the unchecked exam filters screen the filters applied before; null means none.
 */
data class UncheckedExamFiltersExtra(
    val appliedFilters: AppliedFilters?
)
