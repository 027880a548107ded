/*
 * Drives a teacher's diary filter form through two binder contracts. The master binder handles the
 * session, stream, class and section cascade, and the diary binder handles topics. Each fetch
 * method hands the caller's LiveData to a binder, and each on...Selected call records the chosen
 * item's id in a binder. Choosing a session, stream or class starts the fetch for the next level,
 * so selection runs top-down. getNewFilters then reads all recorded ids back together with the
 * local dates.
 */
package com.prineren.essms.filters.diaryFilters.teacher

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.essms.binder.BinderTags
import com.prineren.essms.binder.DiaryBinderPageContract
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.diaryFilters.DiaryFiltersExtra
import com.prineren.shared.states.DataFetchState

class TeacherDiaryFiltersViewModel(extra: DiaryFiltersExtra) : BaseViewModel() {

    private val masterBinder: MasterBinderPageContract = MasterBinderPageContract.getInstance()
    private val diaryBinder: DiaryBinderPageContract = DiaryBinderPageContract.getInstance()

    /**
     * Each list reference is read once, when the view model is constructed. Each placeholder, by
     * contrast, is read from the binder on every call.
     */
    val sessions: List<BinderItem> = masterBinder.getSessionsList()
    fun getSessionsPlaceholder(): String = masterBinder.getSessionsPlaceholder()

    val streams: List<BinderItem> = masterBinder.getStreamsList()
    fun getStreamsPlaceholder(): String = masterBinder.getStreamsPlaceholder()

    val classes: List<BinderItem> = masterBinder.getClassesList()
    fun getClassesPlaceholder(): String = masterBinder.getClassesPlaceholder()

    val sections: List<BinderItem> = masterBinder.getSectionsList()
    fun getSectionsPlaceholder(): String = masterBinder.getSectionsPlaceholder()

    val topics : List<BinderItem> = diaryBinder.getDiaryTopicsList()
    fun getDiaryTopicPlaceholder(): String = diaryBinder.getDiaryTopicPlaceholder()


    /**
     * These are free date strings set by the screen and copied unchanged into the built filters.
     * Both may stay null.
     */
    var fromDate : String? = null
    var toDate : String? = null


    fun getSessions(stateMachine : MutableLiveData<DataFetchState>) {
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

    fun getDiaryTopics(stateMachine: MutableLiveData<DataFetchState>) {
        diaryBinder.getDiaryTopics(stateMachine)
    }

    /**
     * idx must be a valid index into sessions, or the lookup throws. The session id is stored as a
     * string before the streams request is started with the given LiveData.
     */
    fun onSessionSelected(idx : Int, streamsPageStateMachine : MutableLiveData<DataFetchState>) {
        masterBinder.setSelectedSessionId(sessions[idx].id.toString())
        getStreams(streamsPageStateMachine)
    }

    fun onStreamSelected(idx: Int, classPageStateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.setSelectedStreamId(streams[idx].id.toString())
        getClasses(classPageStateMachine)
    }

    fun onClassSelected(idx: Int, sectionPageStateMachine: MutableLiveData<DataFetchState>) {
        masterBinder.setSelectedClassId(classes[idx].id.toString())
        getSections(sectionPageStateMachine)
    }

    /**
     * This is the last level of the cascade, so nothing further is fetched.
     */
    fun onSectionSelected(idx : Int) {
        masterBinder.setSelectedSectionId(sections[idx].id.toString())
    }

    fun onTopicSelected(idx : Int) {
        diaryBinder.setSelectedDiaryTopicId(topics[idx].id.toString())
    }

    /**
     * Picks the list that matches the tag and returns the name at idx. An unknown tag yields a
     * text string instead of throwing, but a known tag with an out-of-range idx still throws.
     */
    fun getSpinnerText(idx: Int, tag: Int) : String {
        return if (tag == BinderTags.Session.tag()) {
            sessions[idx].name
        } else if (tag == BinderTags.Stream.tag()) {
            streams[idx].name
        } else if (tag == BinderTags.Class.tag()) {
            classes[idx].name
        } else if (tag == BinderTags.Section.tag()) {
            sections[idx].name
        } else if (tag == BinderTags.Subject.tag()) {//Diary topics use the Subject tag
            topics[idx].name
        } else {
            "N/A for Tag : $tag"
        }
    }

    /**
     * Always builds a filter object, even when nothing has been chosen. subjectId carries the
     * selected diary topic id, and every field is taken as is without checks.
     */
    fun getNewFilters(): AppliedFilters {
        return AppliedFilters(
            subjectId = diaryBinder.getSelectedDiaryTopicId(),
            fromDate = fromDate,
            toDate = toDate,
            sessionId = masterBinder.getSelectedSessionId(),
            streamId = masterBinder.getSelectedStreamId(),
            classId = masterBinder.getSelectedClassId(),
            sectionId = masterBinder.getSelectedSectionId()
        )
    }
}
