package com.prineren.essms.modules.mis.onlineClass.studentData

import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.modules.mis.model.*
import com.prineren.essms.modules.mis.onlineClass.classDetail.*
import com.prineren.essms.modules.onlineClasses.student.StudentOnlineClassesDataContract
import com.prineren.essms.navigation.MisOnlineClassStudentDataExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class MisOnlineClassStudentDataViewModel(private val extra: MisOnlineClassStudentDataExtra) : BaseViewModel() {

    val title = "${extra.title} ${extra.date}"
    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    private val repository =
        MisOnlineClassDetailRepository(MisOnlineClassDetailDataContract.get(), StudentOnlineClassesDataContract.getInstance())

    fun getStudents(stateMachine: MutableLiveData<DataFetchState>) {
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        val params = MisOnlineClassStudentDataParams(extra.recordId, extra.classId, extra.sectionId)
        repository.getOnlineClassStudentData(params, object : ApiResponseCallBack<MisOnlineClassStudentDataApiModel> {
            override fun onSuccess(response: MisOnlineClassStudentDataApiModel?) {
                response?.students?.let { items.addAll(it) }
                stateMachine.postValue(if (items.isEmpty()) DataFetchState.Error(StandardizedError(message = "No students found"))
                else DataFetchState.Success)
            }

            override fun onError(standardizedError: StandardizedError) = stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }
}
