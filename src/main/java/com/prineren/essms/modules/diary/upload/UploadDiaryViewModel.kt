/*
 * Backs both upload forms: it fetches a student's teachers and posts a diary to whichever endpoint
 * the form names. Both calls run through one helper that posts Loading, then Success or Error, and
 * uses a per-call check to decide whether the reply counts as done. The parsed results are kept in
 * fields that the activities read once Success arrives.
 */
package com.prineren.essms.modules.diary.upload

import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.common.views.mutlipleSelectSpinner.MultipleSelectSpinnerItem
import com.prineren.essms.modules.diary.DiaryTransformer
import com.prineren.essms.modules.diary.model.*
import com.prineren.essms.modules.onlineClasses.models.AddOnlineClassApiModel
import com.prineren.remote.*
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class UploadDiaryViewModel : BaseViewModel() {

    /**
     * Empty until getStudentTeachers succeeds, after which it holds one multi-select entry per
     * teacher.
     */
    var teachers = emptyList<MultipleSelectSpinnerItem>()
    /**
     * Set from the upload reply whether or not that reply reports success, and also used as the
     * text of the helper's fallback error.
     */
    var message: String? = null

    /**
     * Any non-null reply counts as done once the teachers have been converted.
     */
    fun getStudentTeachers(stateMachine: MutableLiveData<DataFetchState>) =
        post("getStudentTeachers", BaseParams(), UploadStudentDiaryTeacherListApiModel::class.java, stateMachine) {
            teachers = DiaryTransformer.transformTeachersToMultipleSpinnerItem(it)
            true
        }

    /**
     * An upload is done only when the first resultInfo entry has result == 1; any other value
     * posts an Error carrying msgout.
     */
    fun upload(endpoint: String, params: UploadDiaryParams, stateMachine: MutableLiveData<DataFetchState>) =
        post(endpoint, params, AddOnlineClassApiModel::class.java, stateMachine) {
            // Stored before the check, so the error text is available when the server refuses the
            // upload.
            message = it.resultInfo[0].msgout
            it.resultInfo[0].result == 1
        }

    /**
     * Shared request path: the caller supplies the endpoint, the params, the reply type and a
     * check that both stores results and reports whether the reply counts as done.
     */
    private fun <T> post(endpoint: String, params: BaseParams, type: Class<T>, stateMachine: MutableLiveData<DataFetchState>, isDone: (T) -> Boolean) {
        stateMachine.postValue(DataFetchState.Loading)
        ApiClient.post(endpoint, params, type, object : ApiResponseCallBack<T> {
            // A null body or a false check posts an Error built from message, which may be null or
            // may still hold an earlier upload's text.
            override fun onSuccess(response: T?) = stateMachine.postValue(if (response != null && isDone(response)) DataFetchState.Success
            else DataFetchState.Error(StandardizedError(message = message)))

            override fun onError(standardizedError: StandardizedError) = stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }
}
