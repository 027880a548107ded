package com.prineren.essms.modules.diary.upload

import android.widget.Spinner
import androidx.lifecycle.MutableLiveData
import com.prineren.shared.states.DataFetchState

/** A teacher's diary to a class-section, started for a result (UploadDiaryExtra). */
class UploadDiaryActivity : UploadFormActivity() {

    lateinit var classSpinner: Spinner
    lateinit var sectionSpinner: Spinner
    lateinit var topicSpinner: Spinner
    override val bodyHint = "Description"

    override fun addFields() {
        val binder = viewModel.masterBinder
        val topics = viewModel.diaryBinder
        val classState = MutableLiveData<DataFetchState>()
        val sectionState = MutableLiveData<DataFetchState>()
        val topicState = MutableLiveData<DataFetchState>()
        classSpinner = spinner(binder.getClassesList(), classState) {
            binder.setSelectedClassId(it)
            binder.getSections(sectionState)
        }
        sectionSpinner = spinner(binder.getSectionsList(), sectionState) { binder.setSelectedSectionId(it) }
        topicSpinner = spinner(topics.getDiaryTopicsList(), topicState) { topics.setSelectedDiaryTopicId(it) }
        binder.getClasses(classState)
        topics.getDiaryTopics(topicState)
    }

    override fun send(stateMachine: MutableLiveData<DataFetchState>) =
        viewModel.uploadDiary(titleEt.text.toString(), bodyEt.text.toString(), stateMachine)
}
