package com.prineren.essms.modules.onlineClasses.teacher.upload

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.essms.modules.onlineClasses.models.*
import com.prineren.essms.modules.onlineClasses.teacher.onlineClasses.*
import com.prineren.essms.navigation.UploadOnlineClassExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class UploadOnlineClassViewModel(extra: UploadOnlineClassExtra) : BaseViewModel() {

    val subjectId = extra.subjectId
    val title = extra.title
    private val repository = TeacherOnlineClassesListRepository(TeacherOnlineClassesListDataContract.getInstance())

    fun addOnlineClass(params: AddOnlineClassParams, stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        repository.addOnlineClass(params, object : ApiResponseCallBack<AddOnlineClassApiModel> {
            override fun onSuccess(response: AddOnlineClassApiModel?) {
                val result = response?.resultInfo?.firstOrNull()
                stateMachine.postValue(if (result?.result == 1) DataFetchState.Success
                else DataFetchState.Error(StandardizedError.init(msgout = result?.msgout ?: "Failed to add the online class")))
            }

            override fun onError(standardizedError: StandardizedError) = stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }
}
