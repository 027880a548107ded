package com.prineren.essms.modules.onlineClasses.student

import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.modules.mis.onlineClass.classDetail.OnJoinTappedCallBack
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.models.*
import com.prineren.essms.navigation.Segue
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class StudentOnlineClassesViewModel : BaseViewModel() {

    var date = today()
    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    private val repository = StudentOnlineClassesRepository(StudentOnlineClassesDataContract.getInstance())

    fun getOnlineClasses(stateMachine: MutableLiveData<DataFetchState>) {
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        repository.getOnlineClasses(GetOnlineClassesGetRequestParam(date), object : ApiResponseCallBack<StudentOnlineClassApiModel> {
            override fun onSuccess(response: StudentOnlineClassApiModel?) {
                response?.let { items.addAll(OnlineClassTransformer.transformListToStudentOnlineItems(it)) }
                stateMachine.postValue(if (items.isEmpty()) DataFetchState.Error(StandardizedError(message = "No online classes on $date"))
                else DataFetchState.Success)
            }

            override fun onError(standardizedError: StandardizedError) = stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }

    fun onJoinTapped(recordId: String, url: String, topicName: String, stateMachine: MutableLiveData<DataFetchState>, callBack: (Segue) -> Unit) {
        stateMachine.postValue(DataFetchState.Loading)
        repository.updateInStatus(UpdateStudentOnlineStatusGetRequestParam(recordId), OnJoinTappedCallBack(stateMachine, topicName, url, callBack))
    }
}
