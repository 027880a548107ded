/*
 * Builds the unchecked-exam filter sheet: five cascading spinners for session, stream, class,
 * section and subject, exam-type tabs, and a day filter with from and to dates. The spinners are
 * driven by four parallel lists indexed 0 to 4. A pick on one level reloads the level below it.
 */
package com.prineren.essms.filters.examFilters

import androidx.fragment.app.viewModels
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.binder.BinderTags
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.filters.common.*

class UncheckedExamFiltersBottomSheet(private val extra: UncheckedExamFiltersExtra, filtersInterface: FiltersInterface) :
    FiltersBottomSheet(filtersInterface) {
    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = UncheckedExamFiltersViewModel(extra)
    }
    private val viewModel: UncheckedExamFiltersViewModel by viewModels { factory }

    override fun appliedFilters() = viewModel.getNewAppliedFilters()

    override fun build() = with(viewModel) {
        MasterBinderPageContract.getInstance().setSelectedSessionId(null) // its own filters come back below, as the lists load
        val lists = listOf(sessions, streams, classes, sections, subjects)
        val loads = listOf(::getSessions, ::getStreams, ::getClasses, ::getSections, ::getSubjects)
        val picks = listOf(::onSessionSelected, ::onStreamSelected, ::onClassSelected, ::onSectionSelected, ::onSubjectSelected)
        val applied = listOf(::getAppliedSession, ::getAppliedStreams, ::getAppliedClasses, ::getAppliedSections, ::getAppliedSubject)
        val reloads = ArrayList<() -> Unit>()
        // BinderTags.values()[i] must follow the same session-to-subject order as these lists. A
        // pick at level i reloads level i + 1; at i = 4, getOrNull(5) is null, so a subject pick
        // reloads nothing.
        for (i in 0..4) reloads += addSpinner(loads[i], { List(lists[i].size) { getSpinnerText(BinderTags.values()[i].tag(), it) } }, applied[i]) {
            picks[i](it)
            reloads.getOrNull(i + 1)?.invoke()
        }
        // Only sessions load here; each lower level loads through the pick chain.
        reloads[0]()
        // These are restored before the tab and day controls are built; null applied filters leave
        // all four null.
        selectedExamType = extra.appliedFilters?.examType
        selectedDay = extra.appliedFilters?.day
        activeFrom = getAppliedFromDate()
        activeTo = getAppliedToDate()
        setupExamTypeFilter()
        addTabs(examTypeFilterItems) { selectedExamType = "$it" }
        addDayFilters(dateFilterItems, listOf(activeFrom, activeTo), ::setupAppliedDayFilter, ::onDayFilterSelected) { i, date ->
            if (i == 0) activeFrom = date else activeTo = date
        }
    }
}
