package com.prineren.essms.filters.academicFilters

/**
 * Hands the academic content filters screen the filters applied before; null means none.
 */
data class AcademicContentFiltersExtra(
    val appliedFilters: AppliedFilters?
)
