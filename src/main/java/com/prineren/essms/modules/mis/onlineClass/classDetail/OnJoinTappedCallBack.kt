/*
 * Turns the reply of the in-status update into the join screen's next step. It posts to the shared
 * stateMachine and, on success only, calls the caller's lambda with a segue.
 */
package com.prineren.essms.modules.mis.onlineClass.classDetail

import androidx.lifecycle.MutableLiveData
import com.prineren.essms.modules.onlineClasses.models.UpdateInStatusApiModel
import com.prineren.essms.navigation.AttachmentExtra
import com.prineren.essms.navigation.Segue
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

/** Completes a join: once the server has marked the user in (first result 1), posts Success and hands back the segue that opens the class link. */
class OnJoinTappedCallBack(
    private val stateMachine: MutableLiveData<DataFetchState>,
    private val topicName: String,
    private val url: String,
    private val callBack: (Segue) -> Unit
) : ApiResponseCallBack<UpdateInStatusApiModel> {

    override fun onSuccess(response: UpdateInStatusApiModel?) {
        // Only the first entry counts; a null reply, a null list or an empty list all leave
        // resultInfo null and lead to the error branch.
        val resultInfo = response?.resultInfo?.firstOrNull()
        if (resultInfo?.result == 1) {
            stateMachine.postValue(DataFetchState.Success)
            callBack(Segue.Attachment(AttachmentExtra(name = topicName, downloadUrl = url)))
        } else {
            // The server's msgout is shown when present, otherwise the fixed retry message.
            stateMachine.postValue(
                DataFetchState.Error(
                    StandardizedError.init(msgout = resultInfo?.msgout ?: "Failed to join the class, try again later")
                )
            )
        }
    }

    override fun onError(standardizedError: StandardizedError) {
        stateMachine.postValue(DataFetchState.Error(standardizedError))
    }
}
