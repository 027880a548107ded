package com.prineren.essms.filters.diaryFilters.teacher

import android.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.filters.diaryFilters.DiaryFiltersBottomSheet
import com.prineren.essms.filters.diaryFilters.DiaryFiltersExtra
import com.prineren.shared.states.DataFetchState

class TeacherDiaryFiltersBottomSheet(extra: DiaryFiltersExtra, filtersInterface: FiltersInterface) :
    DiaryFiltersBottomSheet(filtersInterface) {

    private val viewModel = TeacherDiaryFiltersViewModel(extra)

    override fun addFields() {
        fun pick(placeholder: String, items: List<BinderItem>, onSelected: (Int) -> Unit) = button(placeholder) { b ->
            AlertDialog.Builder(b.context).setItems(items.map { it.name }.toTypedArray()) { _, i ->
                b.text = items[i].name
                if (i > 0) onSelected(i)
            }.show()
        }
        val state = MutableLiveData<DataFetchState>()
        with(viewModel) {
            pick(getSessionsPlaceholder(), sessions) { onSessionSelected(it, state) }
            pick(getStreamsPlaceholder(), streams) { onStreamSelected(it, state) }
            pick(getClassesPlaceholder(), classes) { onClassSelected(it, state) }
            pick(getSectionsPlaceholder(), sections) { onSectionSelected(it) }
            pick(getDiaryTopicPlaceholder(), topics) { onTopicSelected(it) }
            getSessions(state)
            getDiaryTopics(state)
        }
    }

    override fun onDatePicked(isFrom: Boolean, date: String) {
        if (isFrom) viewModel.fromDate = date else viewModel.toDate = date
    }

    override fun getNewFilters() = viewModel.getNewFilters()
}
