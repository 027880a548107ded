package com.prineren.essms.modules.econtent.detail

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.econtent.EContentTransformers
import com.prineren.essms.modules.econtent.model.EContentDetailApiModel
import com.prineren.essms.modules.econtent.model.EContentDetailGetRequestParam
import com.prineren.essms.navigation.EContentDetailExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

/**
 * Shows one e-content entry, chosen by the id in the navigation extra, as a header item followed
 * by its attachment items.
 */
class EContentDetailViewModel(extra: EContentDetailExtra) : BaseViewModel() {
    val items: MutableList<RecyclerViewListItem> = arrayListOf()
    private val eContentId: String = extra.id
    private val repository = EContentDetailRepository(EContentDetailDataContract.get())
    private val transformer = EContentTransformers

    fun getDetail(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)

        val param = EContentDetailGetRequestParam(
            appControllerContract.userId,
            appControllerContract.deviceId(),
            appControllerContract.authenticationId,
            appControllerContract.studentId,
            appControllerContract.schoolId,
            eContentId
        )
        repository.getDetail(param, object : ApiResponseCallBack<EContentDetailApiModel> {
            override fun onSuccess(response: EContentDetailApiModel?) {
                if (response != null) {
                    // Only the first detail entry is used. If there are no detail entries, the
                    // same error as a null response is posted, even when files are present.
                    if (response.detail.isNotEmpty()) {
                        // Header first, followed by the attachments
                        items.add(transformer.transformDetailToHeaderItem(response.detail[0]))
                        // The files list may be empty. The header alone still counts as Success.
                        items.addAll(transformer.transformedAttachmentItems(response.files))
                        stateMachine.postValue(DataFetchState.Success)

                    } else {
                        stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No details found ")))
                    }
                } else {
                    stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No details found ")))
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }

        })

    }

}
