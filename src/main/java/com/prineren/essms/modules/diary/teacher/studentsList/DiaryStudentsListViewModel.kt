/*
 * Fetches the students for one diary and turns the response into list rows that the activity reads
 * after a success state. loadStudents posts Loading, empties items and queries the repository with
 * the diary id. On reply it either refills items through DiaryTransformer and posts Success, or
 * posts an Error. A missing or empty student list is reported as an error rather than as an empty
 * success. onDiaryClicked builds the navigation target for a tapped row and returns it through the
 * callback instead of navigating itself.
 */
package com.prineren.essms.modules.diary.teacher.studentsList

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.diary.DiaryTransformer
import com.prineren.essms.modules.diary.model.DiaryStudentListApiModel
import com.prineren.essms.modules.diary.model.DiaryStudentListParams
import com.prineren.essms.navigation.DiaryDetailExtra
import com.prineren.essms.navigation.DiaryStudentListExtra
import com.prineren.essms.navigation.Segue
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class DiaryStudentsListViewModel(
    extra: DiaryStudentListExtra,
) : BaseViewModel() {

    private val diaryId = extra.diaryId

    private val repository: DiaryStudentListRepository = DiaryStudentListRepository(
        DiaryStudentListDataContract.instance
    )

    private val transformer = DiaryTransformer

    /**
     * The activity reads this after Success. It is cleared at the start of every load, so after an
     * error it stays empty.
     */
    val items: MutableList<RecyclerViewListItem> = arrayListOf()

    fun loadStudents(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(
            DataFetchState.Loading
        )
        val params = DiaryStudentListParams(
            diaryId = diaryId
        )
        // Cleared before the request, and again on success in case two refreshes overlap.
        items.clear()
        repository.fetchStudentsForDiary(
            params,
            object : ApiResponseCallBack<DiaryStudentListApiModel> {
                override fun onSuccess(response: DiaryStudentListApiModel?) {
                    // A null response, a null list and an empty list all take this error branch.
                    if (
                        response?.diaryGridDetailedList.isNullOrEmpty()
                    ) {
                        stateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError(
                                    message = "No student's found."
                                )
                            )
                        );
                    } else {
                        // response is non-null here because the check above failed, and the !!
                        // below relies on the same check.
                        response?.let {
                            items.clear()
                            items.addAll(
                                transformer.transformDiaryStudentsListToItems(
                                    it.diaryGridDetailedList!!
                                )
                            )
                        }
                        stateMachine.postValue(DataFetchState.Success)
                    }
                }

                override fun onError(standardizedError: StandardizedError) {
                    stateMachine.postValue(DataFetchState.Error(standardizedError));
                }
            }
        )
    }

    fun onDiaryClicked(
        diaryId: String,
        callBack: (Segue) -> Unit,
    ) {
        // Keeps the text before the first hyphen, so "42-7" becomes "42". An id with no hyphen
        // passes through whole.
        val currentDiaryId = diaryId.split("-")[0];
        val extra = DiaryDetailExtra(currentDiaryId)
        callBack(Segue.DiaryDetail(extra))
    }
}
