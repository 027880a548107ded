/*
 * An academic filters sheet that seeds its view model from the applied filters. It then adds day
 * tabs with from and to date fields, and a subject spinner whose list loads at once.
 */
package com.prineren.essms.filters.academicFilters

import androidx.fragment.app.viewModels
import com.prineren.core.factory
import com.prineren.essms.filters.common.*

class AcademicFiltersBottomSheet(private val extra: AcademicContentFiltersExtra, filtersInterface: FiltersInterface) :
    FiltersBottomSheet(filtersInterface) {
    private val viewModel: AcademicFiltersViewModel by viewModels { factory { AcademicFiltersViewModel(extra) } }

    override fun appliedFilters() = viewModel.newAppliedFilters

    override fun build() = with(viewModel) {
        // Applying again unchanged keeps what was applied before.
        selectedDay = extra.appliedFilters?.day
        activeFrom = appliedFromDate
        activeTo = appliedToDate
        // Index 0 of the dates list is the from date and index 1 the to date, matching the index
        // that the onDate callback receives.
        addDayFilters(dateFilterItems, listOf(activeFrom, activeTo), ::setupAppliedDayFilter, ::onDayFilterSelected) { i, date ->
            if (i == 0) activeFrom = date else activeTo = date
        }
        // The trailing () runs the returned loader at once, so subjects are fetched while the
        // sheet is built.
        addSpinner(::getSubjects, { subjects.map { it.name } }, ::getAppliedSubject, ::onSubjectSelected)()
    }
}
