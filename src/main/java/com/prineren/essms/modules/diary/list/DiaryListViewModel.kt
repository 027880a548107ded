/*
 * Loads the diary list page by page through the repository and reports each load's progress on a
 * DataFetchState LiveData passed in per call. Every loaded diary is kept in diaries, while items
 * holds the rows currently shown. Search and reset rebuild items from diaries without any network
 * call. Applying filters writes into the shared request params and reloads from page 1. Row taps
 * and the upload action return a Segue chosen by user type.
 */
package com.prineren.essms.modules.diary.list

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.diaryFilters.DiaryFiltersExtra
import com.prineren.essms.modules.diary.DiaryTransformer
import com.prineren.essms.modules.diary.model.DiaryListApiModel
import com.prineren.essms.modules.diary.model.DiaryListItem
import com.prineren.essms.modules.diary.model.DiaryListParams
import com.prineren.essms.navigation.DiaryDetailExtra
import com.prineren.essms.navigation.DiaryStudentListExtra
import com.prineren.essms.navigation.Segue
import com.prineren.essms.navigation.UploadDiaryExtra
import com.prineren.essms.navigation.UploadStudentDiaryExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.appController.UserType
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState
import java.util.Locale

class DiaryListViewModel : BaseViewModel() {

    private val repository = DiaryListRepository(DiaryListDataContract.instance)
    private val transformer = DiaryTransformer
    /**
     * Rows on screen, read by position in onDiarySelected. They may be a filtered subset of
     * diaries.
     */
    val items: MutableList<RecyclerViewListItem> = ArrayList()
    /**
     * Every row loaded so far across pages. filter and resetSearchBar copy from here.
     */
    private var diaries = ArrayList<DiaryListItem>()
    private var appliedFilters: AppliedFilters? = null
    /**
     * One request object reused for every page. Filter values written into it stay in effect for
     * later pages and reloads.
     */
    private var params = DiaryListParams(
        getAppControllerContract().userType().toString(),
        1,
        "-1",
        "-1",
        "0",
        "01/01/1900",
        "01/01/1900",
        "-1",
        "-1"
    )

    fun getDiaries(pageNo: Int, pageStateMachine: MutableLiveData<DataFetchState>) {
        pageStateMachine.postValue(DataFetchState.Loading)
        params.pageno = pageNo
        // Page 1 starts a fresh load, so earlier rows are dropped before the request. Later pages
        // append.
        if (pageNo == 1) {
            items.clear()
            diaries.clear()
        }

        repository.getDiaries(params, object : ApiResponseCallBack<DiaryListApiModel> {
            override fun onSuccess(response: DiaryListApiModel?) {
                response?.let {
                    // An empty page is posted as an Error, with the message depending on whether
                    // it was the first page.
                    if (it.diaryGridList.isNullOrEmpty()) {
                        pageStateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError(message = if (pageNo == 1) "No diary found" else "No more diary found")
                            )
                        )
                        // Leaves onSuccess without posting Success.
                        return
                    }
                    // New rows are appended to both lists in response order.
                    transformer.transformToDiaryItem(it.diaryGridList).let { transformedValue ->
                        transformedValue.forEach { diary ->
                            items.add(diary)
                            diaries.add(diary)
                        }

                        pageStateMachine.postValue(DataFetchState.Success)
                    }
                } ?: pageStateMachine.postValue(DataFetchState.Error(StandardizedError(message = if (pageNo == 1) "No diary found" else "No more diary found")))
            }


            override fun onError(standardizedError: StandardizedError) {
                pageStateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })
    }

    fun getUploadDiarySegue(requestCode: Int): Segue {
        return if (getAppControllerContract().userType() == UserType.Parents) {
            Segue.UploadStudentDiary(
                UploadStudentDiaryExtra(
                    requestCode
                )
            )
        } else {
            Segue.UploadDiary(
                UploadDiaryExtra(
                    requestCode
                )
            )
        }
    }

    fun onDiarySelected(position: Int, callBack: (Segue) -> Unit) {
        // Assumes every entry in items is a DiaryListItem. Parents open the single diary by its
        // id, and other users open the student list for its group id.
        val item = items[position] as DiaryListItem
        callBack(if (getAppControllerContract().userType() == UserType.Parents)
            Segue.DiaryDetail(DiaryDetailExtra(item.diaryId)) else Segue.DiaryStudentList(
            DiaryStudentListExtra(item.diaryGroupId)
        )
        )
    }

    fun filter(query: String, callBack: () -> Unit) {
        items.clear()
        // Only the title is lowercased, so the caller must pass a lowercase query. For example,
        // "math" matches "Maths Homework" but "Math" does not.
        diaries.filter {
            it.title.toLowerCase(Locale.ENGLISH).contains(query)
        }.forEach {
            items.add(it)
        }
        // callBack runs only after items has been rebuilt.
        callBack()
    }

    fun resetSearchBar(callBack: () -> Unit) {
        items.clear()
        diaries.forEach {
            items.add(it)
        }
        callBack()
    }

    fun getFiltersExtra(): DiaryFiltersExtra = DiaryFiltersExtra(appliedFilters)


    fun onFiltersApplied(
        newFilters: AppliedFilters,
        stateMachine: MutableLiveData<DataFetchState>
    ) {
        // Kept so getFiltersExtra can hand the current selection back to the filter screen.
        appliedFilters = newFilters

        // A null filter field leaves the earlier param value in place rather than resetting it.
        // subjectId is stored as topicId.
        newFilters.fromDate?.let { params.fromDate = it }
        newFilters.toDate?.let { params.toDate = it }
        newFilters.sessionId?.let { params.sessionId = it }
        newFilters.classId?.let { params.classId = it }
        newFilters.sectionId?.let { params.sectionId = it }
        newFilters.subjectId?.let { params.topicId = it }

        // Filters change the query itself, so the list reloads from page 1 and discards the old
        // rows.
        getDiaries(1, stateMachine)
    }
}
