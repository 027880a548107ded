package com.prineren.essms.modules.diary.upload

import androidx.lifecycle.MutableLiveData
import com.prineren.essms.common.views.multipleSelectItemView.MultipleSelectItemView
import com.prineren.essms.common.views.multipleSelectItemView.MultipleSelectItemsItem
import com.prineren.shared.states.DataFetchState

/** A parent's diary to all or some of the child's teachers, started for a result (UploadStudentDiaryExtra). */
class UploadStudentDiaryActivity : UploadFormActivity() {

    val teachersView by lazy { MultipleSelectItemView(this) }
    override val bodyHint = "Message"

    override fun addFields() {
        form.addView(teachersView)
        val teachersState = MutableLiveData<DataFetchState>()
        observe(teachersState) {
            teachersView.initialize(MultipleSelectItemsItem("-1", "Teachers", viewModel.teachers, "Select teachers"), null, null)
        }
        viewModel.getStudentTeachers(teachersState)
    }

    override fun send(stateMachine: MutableLiveData<DataFetchState>) =
        viewModel.uploadStudentDiary(teachersView.getSelectedIds(), titleEt.text.toString(), bodyEt.text.toString(), stateMachine)
}
