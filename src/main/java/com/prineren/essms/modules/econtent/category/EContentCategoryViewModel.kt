/*
 * Loads the top-level e-content categories and reports progress through a LiveData that the caller
 * passes in. getCategories clears items and posts Loading. It then builds a request from the app
 * controller's session values. On success it fills items with grid items before posting Success,
 * so an observer that reads items after Success sees the new data. A null response or an empty
 * category list is reported as an Error with a fixed message, not as an empty success.
 */
package com.prineren.essms.modules.econtent.category

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.econtent.EContentTransformers
import com.prineren.essms.modules.econtent.model.EContentCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentCategoryGetRequestParam
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class EContentCategoryViewModel : BaseViewModel() {
    private val repository = EContentCategoryRepository(EContentCategoryDataContract.get())
    private val transformer = EContentTransformers
    /**
     * Filled in place by getCategories, so anything holding a reference to this list sees the
     * updates.
     */
    var items: MutableList<RecyclerViewListItem> = arrayListOf()

    fun getCategories(stateMachine: MutableLiveData<DataFetchState>) {
        // Cleared before the request so that categories from an earlier call do not stay visible
        // if this one fails.
        items.clear()
        // postValue hands the value to the main thread, so this and the callback posts below can
        // run from a background thread.
        stateMachine.postValue(DataFetchState.Loading)
        val param = EContentCategoryGetRequestParam(
            appControllerContract.userId,
            appControllerContract.authenticationId,
            appControllerContract.deviceId(),
            appControllerContract.studentId,
            appControllerContract.schoolId
        )
        repository.getCategory(param, object : ApiResponseCallBack<EContentCategoryApiModel> {
            override fun onSuccess(response: EContentCategoryApiModel?) {
                if (response != null) {
                    if (response.category.isNotEmpty()) {
                        // Items are added before Success is posted, so the observer reacting to
                        // Success finds them already present.
                        items.addAll(transformer.transformCategoryToGridItem(response.category))
                        stateMachine.postValue(DataFetchState.Success)
                    } else {
                        stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No Category found")))
                    }
                } else {
                    stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No Category found")))
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }

        })
    }
}
