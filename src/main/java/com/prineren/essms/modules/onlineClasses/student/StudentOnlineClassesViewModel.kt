/*
 * Holds the state of a student's online class screen: the date being viewed, the rows shown, and a
 * repository over the default data contract. Loading the list and joining a class both report
 * progress through a DataFetchState live data that the screen supplies.
 */
package com.prineren.essms.modules.onlineClasses.student

import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.modules.mis.onlineClass.classDetail.OnJoinTappedCallBack
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.models.*
import com.prineren.essms.navigation.Segue
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.states.DataFetchState

class StudentOnlineClassesViewModel : BaseViewModel() {

    var date = today()
    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    private val repository = StudentOnlineClassesRepository(StudentOnlineClassesDataContract.getInstance())

    /**
     * The request and the empty-list message are both built from date when this runs, so setting
     * date before a refresh changes both. OnlineClassTransformer turns the response into rows.
     */
    fun getOnlineClasses(stateMachine: MutableLiveData<DataFetchState>) = items.load(stateMachine, "No online classes on $date",
        { repository.getOnlineClasses(GetOnlineClassesGetRequestParam(date), it) }, OnlineClassTransformer::transformListToStudentOnlineItems)

    fun onJoinTapped(recordId: String, url: String, topicName: String, stateMachine: MutableLiveData<DataFetchState>, callBack: (Segue) -> Unit) {
        // Loading is posted before the request goes out. OnJoinTappedCallBack then receives the
        // state machine, topic, url and segue callback and handles the outcome.
        stateMachine.postValue(DataFetchState.Loading)
        repository.updateInStatus(UpdateStudentOnlineStatusGetRequestParam(recordId), OnJoinTappedCallBack(stateMachine, topicName, url, callBack))
    }
}

/**
 * Forwards each call unchanged to the contract it was given.
 */
class StudentOnlineClassesRepository(private val dataContract: StudentOnlineClassesDataContract) {
    fun getOnlineClasses(param: GetOnlineClassesGetRequestParam, callBack: ApiResponseCallBack<StudentOnlineClassApiModel>) =
        dataContract.getOnlineClasses(param, callBack)

    fun updateInStatus(param: UpdateStudentOnlineStatusGetRequestParam, callBack: ApiResponseCallBack<UpdateInStatusApiModel>) =
        dataContract.updateInStatus(param, callBack)
}
