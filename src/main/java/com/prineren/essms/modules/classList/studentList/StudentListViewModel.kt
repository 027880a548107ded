/*
 * Loads one class section's students for display and reports progress through a LiveData that the
 * caller supplies. The ids and title come from the navigation extra and are sent to the repository
 * as params. Returned rows pass through the transformer into items, which the screen reads once
 * Success is posted. Each call posts Loading, then either Success or Error.
 */
package com.prineren.essms.modules.classList.studentList

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.classList.ClassListTransformer
import com.prineren.essms.modules.classList.models.StudentListApiModel
import com.prineren.essms.modules.classList.models.StudentListParams
import com.prineren.essms.navigation.StudentListExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class StudentListViewModel(
    extra: StudentListExtra
) : BaseViewModel() {

    private val repository = StudentListRepository(StudentListDataContract.get())
    private val transformer = ClassListTransformer
    private val classId = extra.classId
    private val sectionId = extra.sectionId

    val title = extra.className
    /**
     * Filled only on a successful fetch.
     */
    val items: MutableList<RecyclerViewListItem> = mutableListOf()

    fun loadStudents(stateMachine: MutableLiveData<DataFetchState>) {
        // Clearing first means a reload that fails leaves the list empty instead of showing the
        // previous rows.
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)

        val params = StudentListParams(classId, sectionId)

        repository.fetchStudents(params, object : ApiResponseCallBack<StudentListApiModel> {
            override fun onSuccess(response: StudentListApiModel?) {
                // A null response, a null table and an empty table all reach the error below, so
                // both values are non-null at the !! calls.
                if (!response?.table.isNullOrEmpty()) {
                    transformer.transformStudentToItems(response!!.table!!).map {
                        items.add(it)
                    }
                    stateMachine.postValue(
                        DataFetchState.Success
                    )
                    // Returning here stops the no-students error from also being posted after
                    // Success.
                    return
                }

                stateMachine.postValue(
                    DataFetchState.Error(StandardizedError(message = "No Student's found..."))
                )
            }

            // Repository errors are forwarded unchanged.
            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }

        })
    }
}
