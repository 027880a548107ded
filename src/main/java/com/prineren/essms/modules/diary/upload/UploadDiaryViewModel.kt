package com.prineren.essms.modules.diary.upload

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseParams
import com.prineren.core.BaseViewModel
import com.prineren.essms.binder.DiaryBinderPageContract
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.common.views.mutlipleSelectSpinner.MultipleSelectSpinnerItem
import com.prineren.essms.modules.diary.DiaryTransformer
import com.prineren.essms.modules.diary.model.UploadDiaryApiModel
import com.prineren.essms.modules.diary.model.UploadDiaryParams
import com.prineren.essms.modules.diary.model.UploadStudentDiaryParams
import com.prineren.essms.modules.diary.model.UploadStudentDiaryTeacherListApiModel
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

/** Both upload forms: the teacher's (class, section, topic from the binders) and the parent's (teachers). */
class UploadDiaryViewModel : BaseViewModel() {

    private val repository = UploadDiaryRepository(UploadDiaryDataContract.instance)
    val masterBinder: MasterBinderPageContract = MasterBinderPageContract.getInstance()
    val diaryBinder: DiaryBinderPageContract = DiaryBinderPageContract.getInstance()
    var teachers: List<MultipleSelectSpinnerItem> = emptyList()
    var message: String? = null

    fun getStudentTeachers(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        repository.getStudentTeachers(BaseParams(), object : ApiResponseCallBack<UploadStudentDiaryTeacherListApiModel> {
            override fun onSuccess(response: UploadStudentDiaryTeacherListApiModel?) {
                teachers = response?.let { DiaryTransformer.transformTeachersToMultipleSpinnerItem(it) }.orEmpty()
                stateMachine.postValue(DataFetchState.Success)
            }

            override fun onError(standardizedError: StandardizedError) =
                stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }

    fun uploadDiary(title: String, description: String, stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        val params = UploadDiaryParams(masterBinder.getSelectedClassId(), masterBinder.getSelectedSectionId(),
            diaryBinder.getSelectedDiaryTopicId(), title, description)
        repository.uploadDiary(params, resultCallBack(stateMachine))
    }

    fun uploadStudentDiary(teacherIds: String, title: String, message: String, stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        repository.uploadStudentDiary(UploadStudentDiaryParams(teacherIds, title, message), resultCallBack(stateMachine))
    }

    // result 1 is stored; otherwise msgout says why the server refused.
    private fun resultCallBack(stateMachine: MutableLiveData<DataFetchState>) = object : ApiResponseCallBack<UploadDiaryApiModel> {
        override fun onSuccess(response: UploadDiaryApiModel?) {
            val result = response?.resultInfo?.firstOrNull()
            message = result?.msgout
            stateMachine.postValue(if (result?.result == 1) DataFetchState.Success
            else DataFetchState.Error(StandardizedError(message = message ?: "The diary was not sent")))
        }

        override fun onError(standardizedError: StandardizedError) =
            stateMachine.postValue(DataFetchState.Error(standardizedError))
    }
}
