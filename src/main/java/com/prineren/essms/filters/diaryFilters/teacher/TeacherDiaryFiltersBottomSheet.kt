/*
 * Builds the teacher's diary filter sheet: five picker buttons for session, stream, class, section
 * and diary topic, plus from and to dates. Each button opens a list dialog and hands the picked
 * index to the view model. For session, stream and class, the view model also receives the shared
 * fetch state. Every Success on that state relabels all five buttons from the binders.
 * getNewFilters takes the view model's result and fills empty levels before it is returned.
 */
package com.prineren.essms.filters.diaryFilters.teacher

import android.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.prineren.essms.binder.DiaryBinderPageContract
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.filters.diaryFilters.DiaryFiltersBottomSheet
import com.prineren.essms.filters.diaryFilters.DiaryFiltersExtra
import com.prineren.shared.states.DataFetchState

class TeacherDiaryFiltersBottomSheet(private val extra: DiaryFiltersExtra, filtersInterface: FiltersInterface) :
    DiaryFiltersBottomSheet(extra, filtersInterface) {

    /**
     * Built directly rather than through a ViewModelProvider, so it belongs to this sheet instance
     * alone.
     */
    private val viewModel = TeacherDiaryFiltersViewModel(extra)
    private val binder = MasterBinderPageContract.getInstance()
    private val topicBinder = DiaryBinderPageContract.getInstance()

    override fun addFields() {
        // The sheet starts from its own filters: choices that another sheet or form left in the binders are dropped.
        extra.filters.let {
            binder.setSelectedSessionId(it?.sessionId)
            binder.setSelectedStreamId(it?.streamId)
            binder.setSelectedClassId(it?.classId)
            binder.setSelectedSectionId(it?.sectionId)
            topicBinder.setSelectedDiaryTopicId(it?.subjectId)
        }
        val state = MutableLiveData<DataFetchState>()
        val labels = ArrayList<() -> Unit>()
        fun pick(placeholder: String, items: List<BinderItem>, selected: () -> String?, onSelected: (Int) -> Unit) {
            val button = button(placeholder) { b ->
                AlertDialog.Builder(b.context).setItems(items.map { it.name }.toTypedArray()) { _, i ->
                    b.text = items[i].name
                    onSelected(i)
                }.show()
            }
            // items is captured here, so the label sees later loads only if the view model fills
            // that same list in place. selected is read each time the label runs: binder id "4"
            // and an item with id 4 show that item's name, and no match shows the placeholder.
            labels += { button.text = items.firstOrNull { "${it.id}" == selected() }?.name ?: placeholder }
        }
        with(viewModel) {
            pick(getSessionsPlaceholder(), sessions, binder::getSelectedSessionId) { onSessionSelected(it, state) }
            pick(getStreamsPlaceholder(), streams, binder::getSelectedStreamId) { onStreamSelected(it, state) }
            pick(getClassesPlaceholder(), classes, binder::getSelectedClassId) { onClassSelected(it, state) }
            pick(getSectionsPlaceholder(), sections, binder::getSelectedSectionId) { onSectionSelected(it) }
            pick(getDiaryTopicPlaceholder(), topics, topicBinder::getSelectedDiaryTopicId) { onTopicSelected(it) }
            // viewLifecycleOwner throws unless the sheet's view exists, so addFields must run
            // after the view is created.
            state.observe(viewLifecycleOwner) { if (it == DataFetchState.Success) labels.forEach { label -> label() } }
            getSessions(state)
            getStreams(state)
            getClasses(state)
            getSections(state)
            getDiaryTopics(state)
        }
    }

    override fun onDatePicked(isFrom: Boolean, date: String) {
        if (isFrom) viewModel.fromDate = date else viewModel.toDate = date
    }

    // A level left at its placeholder clears what was applied before ("-1": all).
    override fun getNewFilters() = viewModel.getNewFilters().run { copy(sessionId = sessionId ?: "-1", classId = classId ?: "-1", sectionId = sectionId ?: "-1") }
}
