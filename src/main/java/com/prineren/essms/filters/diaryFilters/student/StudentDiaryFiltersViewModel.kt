/*
 * Holds a student's diary date range. The earlier filters are kept only so their dates can be read
 * back, and new filters are built from the two date fields once both are set.
 */
package com.prineren.essms.filters.diaryFilters.student

import com.prineren.core.BaseViewModel
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.diaryFilters.DiaryFiltersExtra

class StudentDiaryFiltersViewModel(extra: DiaryFiltersExtra) : BaseViewModel() {

    private var oldFilters : AppliedFilters? = null

    init {
        oldFilters = extra.filters
    }

    var fromDate : String? = null
    var toDate : String? = null

    fun getOldFromDate() : String? {
        return oldFilters?.fromDate
    }

    fun getOldToDate() : String? {
        return oldFilters?.toDate
    }

    /**
     * Returns null unless both dates are set. For example, fromDate set with toDate null gives
     * null rather than a half-filled filter.
     */
    fun getNewFilters() : AppliedFilters? {
        return if (fromDate != null && toDate != null) {
            AppliedFilters(
                fromDate = fromDate,
                toDate = toDate
            )
        } else null
    }
}
