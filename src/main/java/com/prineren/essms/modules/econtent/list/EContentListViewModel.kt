/*
 * Loads the e-content entries for one category and sub-category pair given in the navigation
 * extra. getList clears items and posts Loading. It then sends both ids together with the session
 * values. On success it appends the mapped list items before posting Success. Unlike the category
 * and detail loaders, an empty list is still reported as Success, so observers can get Success
 * with no items. Only a null response becomes an Error.
 */
package com.prineren.essms.modules.econtent.list

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.econtent.EContentTransformers
import com.prineren.essms.modules.econtent.model.EContentListApiModel
import com.prineren.essms.modules.econtent.model.EContentListGetRequestParam
import com.prineren.essms.navigation.EContentListExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class EContentListViewModel(extra: EContentListExtra) : BaseViewModel() {
    private val repository = EContentListRepository(EContentListDataContract.get())
    private val transformer = EContentTransformers
    private val categoryId: String = extra.categoryId
    private val subCategoryId: String = extra.subCategoryId
    val items: MutableList<RecyclerViewListItem> = arrayListOf()
    /**
     * Copied unchanged from the navigation extra; the request does not change it.
     */
    val title: String = extra.title
    fun getList(stateMachine: MutableLiveData<DataFetchState>) {
        // Cleared first so that a retry or refresh does not append duplicates to the earlier
        // results.
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        val param = EContentListGetRequestParam(
            appControllerContract.userId,
            appControllerContract.authenticationId,
            appControllerContract.deviceId(),
            appControllerContract.studentId,
            appControllerContract.schoolId,
            categoryId,
            subCategoryId
        )
        repository.getList(param, object : ApiResponseCallBack<EContentListApiModel> {
            override fun onSuccess(response: EContentListApiModel?) {
                if (response != null) {
                    // The mapped entries are added in the order the API returns them, with no
                    // sorting or filtering.
                    items.addAll(transformer.transformListToListItem(response.list))
                    stateMachine.postValue(DataFetchState.Success)
                } else {
                    stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No content found")))
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }

        })
    }
}
