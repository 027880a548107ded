/*
 * Receives the filters a sheet hands back when Apply is tapped.
 */
package com.prineren.essms.filters.common

import com.prineren.essms.filters.academicFilters.AppliedFilters

interface FiltersInterface {
    fun onFiltersApplied(appliedFilters: AppliedFilters)
}
