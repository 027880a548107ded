/*
 * Carries the previously applied filters, possibly null, into a diary filter screen.
 */
package com.prineren.essms.filters.diaryFilters

import com.prineren.essms.filters.academicFilters.AppliedFilters

data class DiaryFiltersExtra(
    val filters: AppliedFilters?
)
