/*
 * Backs the filter screen for unchecked exams: it restores previously applied filters into the
 * widgets and builds a new filter set from the current choices. Session, stream, class, section
 * and subject choices are stored as ids in the master binder, while exam type, day and the active
 * date range live in fields here. The getApplied methods match the old ids against the current
 * lists and report the matching index through a callback. They do nothing while that list is
 * empty. getNewAppliedFilters combines both sources.
 */
package com.prineren.essms.filters.examFilters

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.essms.binder.BinderTags
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.common.DateFilterTags
import com.prineren.essms.filters.common.FilterUtils
import com.prineren.essms.modules.exam.ExamType
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.widgets.AppTabsViewWidget

class UncheckedExamFiltersViewModel(extra: UncheckedExamFiltersExtra) : BaseViewModel() {

    /**
     * Set once from the extra and only read afterwards. When it is null, none of the restore steps
     * below change any selection.
     */
    private var oldAppliedFilters: AppliedFilters? = null

    private val masterBinder: MasterBinderPageContract = MasterBinderPageContract.getInstance()

    init {
        oldAppliedFilters = extra.appliedFilters
    }

    /**
     * Compared against the tab tags in string form, so it must hold a tag's toString value, not a
     * label.
     */
    var selectedExamType: String? = null

    /**
     * Three fixed tabs, each pairing a display label with an ExamType tag.
     */
    val examTypeFilterItems: List<AppTabsViewWidget.TabItem> = listOf(
        AppTabsViewWidget.TabItem(
            "Objective",
            ExamType.OBJECTIVE.tag
        ),
        AppTabsViewWidget.TabItem(
            "Subjective",
            ExamType.SUBJECTIVE.tag
        ),
        AppTabsViewWidget.TabItem(
            "Both",
            ExamType.ALL.tag
        )
    )

    /**
     * Stays null until onDayFilterSelected runs, because restoring the old day does not set it. It
     * is copied into the new filters as is.
     */
    var selectedDay: String? = null
    val dateFilterItems: List<AppTabsViewWidget.TabItem> = FilterUtils.getDateFilters()
    var activeFrom: String? = null
    var activeTo: String? = null


    /**
     * Each list reference is taken once, at construction. The placeholders below are getters, so
     * they are read from the binder on every access.
     */
    val sessions: List<BinderItem> = masterBinder.getSessionsList()
    val streams: List<BinderItem> = masterBinder.getStreamsList()
    val classes: List<BinderItem> = masterBinder.getClassesList()
    val sections: List<BinderItem> = masterBinder.getSectionsList()
    val subjects: List<BinderItem> = masterBinder.getSubjectsList()

    val sessionPlaceholder: String
        get() = masterBinder.getSessionsPlaceholder()

    val streamsPlaceholder: String
        get() = masterBinder.getStreamsPlaceholder()

    val classesPlaceholder: String
        get() = masterBinder.getClassesPlaceholder()

    val sectionsPlaceholder: String
        get() = masterBinder.getSectionsPlaceholder()

    val subjectsPlaceholder: String
        get() = masterBinder.getSubjectsPlaceholder()

    fun getSessions(stateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.getSessions(stateMachine)
    }

    fun getStreams(stateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.getStreams(stateMachine)
    }

    fun getClasses(stateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.getClasses(stateMachine)
    }

    fun getSections(stateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.getSections(stateMachine)
    }

    fun getSubjects(stateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.getSubjects(stateMachine)
    }


    /**
     * Selecting a level here only records its id; unlike the teacher diary form, no follow-up
     * fetch is started. idx must be within the list bounds.
     */
    fun onSessionSelected(idx: Int) {
        masterBinder.setSelectedSessionId(sessions[idx].id.toString())
    }

    fun onStreamSelected(idx: Int) {
        masterBinder.setSelectedStreamId(streams[idx].id.toString())
    }

    fun onClassSelected(idx: Int) {
        masterBinder.setSelectedClassId(classes[idx].id.toString())
    }

    fun onSectionSelected(idx: Int) {
        masterBinder.setSelectedSectionId(sections[idx].id.toString())
    }

    fun onSubjectSelected(idx: Int) {
        masterBinder.setSelectedSubjectId(subjects[idx].id.toString())
    }

    /**
     * The argument order is tag, then position. An unrecognised tag returns a text string instead
     * of throwing.
     */
    fun getSpinnerText(tag: Int, position: Int): String {
        return if (tag == BinderTags.Class.tag()) {
            classes[position].name
        } else if (tag == BinderTags.Section.tag()) {
            sections[position].name
        } else if (tag == BinderTags.Stream.tag()) {
            streams[position].name
        } else if (tag == BinderTags.Session.tag()) {
            sessions[position].name
        } else if (tag == BinderTags.Subject.tag()) {
            subjects[position].name
        } else {
            "N/A for tag: $tag"
        }
    }


    private fun getAppliedDay(): String? {
        return oldAppliedFilters?.day
    }

    fun getAppliedFromDate() : String? {
        return oldAppliedFilters?.fromDate
    }

    fun getAppliedToDate() : String? {
        return oldAppliedFilters?.toDate
    }

    /**
     * Scans all sessions for the old session id, selects each match in the binder and passes its
     * index to closure. The loop does not stop at the first hit, so duplicate ids each fire and
     * the last one stays selected. If nothing matches, there is no callback.
     */
    fun getAppliedSession(closure: (Int) -> Unit) {
        if (sessions.isNotEmpty()) {
            oldAppliedFilters?.let { appliedFilters ->
                if (appliedFilters.sessionId != null) {
                    for (idx in sessions.indices) {
                        if (sessions[idx].id.toString() == appliedFilters.sessionId) {
                            onSessionSelected(idx)
                            closure(idx)
                        }
                    }
                }

            }
        }
    }

    /**
     * Uses the same matching as getAppliedSession, applied to streams and the old stream id.
     */
    fun getAppliedStreams(closure: (Int) -> Unit) {
        if (streams.isNotEmpty()) {
            oldAppliedFilters?.let { appliedFilters ->
                if (appliedFilters.streamId != null) {
                    for (idx in streams.indices) {
                        if (streams[idx].id.toString() == appliedFilters.streamId) {
                            onStreamSelected(idx)
                            closure(idx)
                        }
                    }
                }
            }
        }
    }


    fun getAppliedClasses(closure: (Int) -> Unit) {
        if (classes.isNotEmpty()) {
            oldAppliedFilters?.let { appliedFilters ->
                if (appliedFilters.classId != null) {
                    for (idx in classes.indices) {
                        if (classes[idx].id.toString() == appliedFilters.classId) {
                            onClassSelected(idx)
                            closure(idx)
                        }
                    }
                }

            }
        }
    }

    fun getAppliedSections(closure: (Int) -> Unit) {
        if (sections.isNotEmpty()) {
            oldAppliedFilters?.let { appliedFilters ->
                if (appliedFilters.sectionId != null) {
                    for (idx in sections.indices) {
                        if (sections[idx].id.toString() == appliedFilters.sectionId) {
                            onSectionSelected(idx)
                            closure(idx)
                        }
                    }
                }

            }
        }
    }

    /**
     * Follows the same pattern for subjects, comparing ids after toString. For example, an item id
     * 7 matches an applied subjectId of "7".
     */
    fun getAppliedSubject(closure: (Int) -> Unit) {
        if (subjects.isNotEmpty()) {
            oldAppliedFilters?.let { appliedFilters ->
                if (appliedFilters.subjectId != null) {
                    for (idx in subjects.indices) {
                        if (subjects[idx].id.toString() == appliedFilters.subjectId) {
                            onSubjectSelected(idx)
                            closure(idx)
                        }
                    }
                }

            }
        }
    }

    /**
     * Runs only when the old filters had an exam type. It then marks each tab selected exactly
     * when its tag string equals selectedExamType, and clears all the others.
     */
    fun setupExamTypeFilter() {
        if (oldAppliedFilters?.examType != null) {
            for (filterItem in examTypeFilterItems) {
                filterItem.selected = filterItem.tag.toString() == selectedExamType
            }
        }
    }

    /**
     * When an old day exists, marks the date tab whose tag string equals it and clears the rest.
     * The closure then gets true only for the custom tag. With no old filters, the tabs stay
     * untouched and closure(false) is called.
     */
    fun setupAppliedDayFilter(closure: (Boolean) -> Unit) {
        if (oldAppliedFilters?.day != null) {
            for (filterItem in dateFilterItems) {
                filterItem.selected = filterItem.tag.toString() == getAppliedDay()
            }
        }
        if (getAppliedDay() == DateFilterTags.CUSTOM.getTag().toString()) {
            closure(true)
        } else closure(false)
    }


    /**
     * Stores the tag as a string, so tag 3 becomes "3". The closure gets true only for the custom
     * date tag.
     */
    fun onDayFilterSelected(tag: Int, closure: (Boolean) -> Unit) {
        selectedDay = "$tag"
        if (tag == DateFilterTags.CUSTOM.getTag()) {
            closure(true)
        } else closure(false)
    }

    /**
     * Always builds a filter object. Day, dates and exam type come from this view model and the
     * five ids come from the binder. Nothing is validated, so unset choices pass through as is.
     */
    fun getNewAppliedFilters(): AppliedFilters {
        return AppliedFilters(
            day = selectedDay,
            subjectId = masterBinder.getSelectedSubjectId(),
            fromDate = activeFrom,
            toDate = activeTo,
            sessionId = masterBinder.getSelectedSessionId(),
            streamId = masterBinder.getSelectedStreamId(),
            classId = masterBinder.getSelectedClassId(),
            sectionId = masterBinder.getSelectedSectionId(),
            examType = selectedExamType
        )
    }
}
