/*
 * Loads sub-categories for EContentSubCategoryActivity. getSubCategories empties items, reports
 * Loading, and builds the request from the app session and the extra's categoryId. When the reply
 * arrives, it fills items and then posts the outcome to the state machine it was given.
 */
package com.prineren.essms.modules.econtent.subCategory

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.econtent.EContentTransformers
import com.prineren.essms.modules.econtent.model.EContentSubCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentSubCategoryGetRequestParam
import com.prineren.essms.navigation.EContentListExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

/** The sub-categories of the extra's category, as grid items; none is an error, as for categories. */
class EContentSubCategoryViewModel(val extra: EContentListExtra) : BaseViewModel() {
    private val repository = EContentSubCategoryRepository(EContentSubCategoryDataContract.get())
    val items: MutableList<RecyclerViewListItem> = arrayListOf()

    fun getSubCategories(stateMachine: MutableLiveData<DataFetchState>) {
        // Rows are cleared before the request, so a refresh starts from no rows instead of adding
        // to the previous ones.
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        val param = with(appControllerContract) {
            // The arguments are positional and must follow EContentSubCategoryGetRequestParam's
            // field order. All are Strings, so a swap would still compile.
            EContentSubCategoryGetRequestParam(userId, authenticationId, deviceId(), studentId, schoolId, extra.categoryId)
        }
        repository.getSubCategory(param, object : ApiResponseCallBack<EContentSubCategoryApiModel> {
            override fun onSuccess(response: EContentSubCategoryApiModel?) {
                // A null response is treated like an empty list.
                val list = response?.subCategory.orEmpty()
                items.addAll(EContentTransformers.transformSubCategoryToGridItem(list))
                // Rows are added before the state is posted, so an observer reacting to Success
                // already sees them. For example, 0 sub-categories gives Error with the message
                // below; 3 give three tiles and Success.
                stateMachine.postValue(if (list.isEmpty()) DataFetchState.Error(StandardizedError(message = "No Sub Category found")) else DataFetchState.Success)
            }

            override fun onError(standardizedError: StandardizedError) = stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }
}
