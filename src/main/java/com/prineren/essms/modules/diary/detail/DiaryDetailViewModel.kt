/*
 * Loads one diary by id and turns the response into the ordered rows of the detail screen. The
 * activity supplies the LiveData; this class posts Loading, runs the request, rebuilds items, then
 * posts Success or Error. The activity reads items only after a non-loading state arrives.
 */
package com.prineren.essms.modules.diary.detail

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.diary.DiaryTransformer
import com.prineren.essms.modules.diary.model.DiaryDetailApiModel
import com.prineren.essms.modules.diary.model.DiaryDetailParams
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class DiaryDetailViewModel(private val diaryId: String) : BaseViewModel() {

    private val repository = DiaryDetailRepository(DiaryDetailDataContract.get())
    /**
     * Shared with the activity, which passes it to the adapter; it is rebuilt in place on every
     * successful load.
     */
    val items: MutableList<RecyclerViewListItem> = ArrayList()

    fun loadDetail(stateMachine: MutableLiveData<DataFetchState>) {
        // Loading is posted before the request starts, so the loader appears even when the reply
        // comes back quickly.
        stateMachine.postValue(DataFetchState.Loading)
        repository.getDiaryDetail(DiaryDetailParams(diaryId), object : ApiResponseCallBack<DiaryDetailApiModel> {
            override fun onSuccess(response: DiaryDetailApiModel?) {
                // Cleared first so a refresh replaces the rows instead of appending to them.
                items.clear()
                // A null body leaves the list empty but still posts Success, so the screen shows
                // no rows and no error.
                response?.let {
                    // Row order is fixed: header, detail body, an optional attachment row, then
                    // any message rows.
                    items.add(DiaryTransformer.transformToHeaderItem(it))
                    items.add(DiaryTransformer.transformedDetailItem(it))
                    // The transformer may return null, in which case no attachment row is added.
                    DiaryTransformer.transformToAttachmentItm(it)?.let(items::add)
                    // Each message becomes its own row; a null result adds none.
                    DiaryTransformer.transformDetailToMessageItem(it)?.let(items::addAll)
                }
                stateMachine.postValue(DataFetchState.Success)
            }

            // Earlier items are kept on error, so the activity redraws the last good data.
            override fun onError(standardizedError: StandardizedError) =
                stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }
}
