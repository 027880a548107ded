/*
 * Carries the filters already applied into the academic filters sheet; null means none.
 */
package com.prineren.essms.filters.academicFilters

data class AcademicContentFiltersExtra(
    val appliedFilters: AppliedFilters?
)
