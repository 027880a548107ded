/*
 * A student diary sheet with no extra fields. Picked dates go to its view model's fromDate or
 * toDate, and Apply takes the filters that the view model builds.
 */
package com.prineren.essms.filters.diaryFilters.student

import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.filters.diaryFilters.DiaryFiltersBottomSheet
import com.prineren.essms.filters.diaryFilters.DiaryFiltersExtra

class StudentDiaryFiltersBottomSheet(extra: DiaryFiltersExtra, filtersInterface: FiltersInterface) :
    DiaryFiltersBottomSheet(extra, filtersInterface) {

    /**
     * Created directly rather than through viewModels, so it lives only as long as this fragment
     * instance.
     */
    private val viewModel = StudentDiaryFiltersViewModel(extra)

    override fun onDatePicked(isFrom: Boolean, date: String) {
        if (isFrom) viewModel.fromDate = date else viewModel.toDate = date
    }

    override fun getNewFilters() = viewModel.getNewFilters()
}
