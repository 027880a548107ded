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

/** The sub-categories of the category in the extra, as grid items. */
class EContentSubCategoryViewModel(val extra: EContentListExtra) : BaseViewModel() {
    private val repository = EContentSubCategoryRepository(EContentSubCategoryDataContract.get())
    val items: MutableList<RecyclerViewListItem> = arrayListOf()

    fun getSubCategories(stateMachine: MutableLiveData<DataFetchState>) {
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        val param = EContentSubCategoryGetRequestParam(
            appControllerContract.userId,
            appControllerContract.authenticationId,
            appControllerContract.deviceId(),
            appControllerContract.studentId,
            appControllerContract.schoolId,
            extra.categoryId
        )
        repository.getSubCategory(param, object : ApiResponseCallBack<EContentSubCategoryApiModel> {
            override fun onSuccess(response: EContentSubCategoryApiModel?) {
                if (response != null && response.subCategory.isNotEmpty()) {
                    items.addAll(EContentTransformers.transformSubCategoryToGridItem(response.subCategory))
                    stateMachine.postValue(DataFetchState.Success)
                } else {
                    stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No Sub Category found")))
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })
    }
}
