/*
 * Loads the class list through a repository and reports progress on a LiveData state machine that
 * the caller supplies. The converted rows go into a public items list for the view to read. A call
 * to loadClasses posts Loading. When the table has rows, items is filled before Success is posted,
 * so observers that read items on Success see the full list. Class clicks become a student-list
 * segue that is passed to a callback.
 */
package com.prineren.essms.modules.classList.classesList

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.classList.ClassListTransformer
import com.prineren.essms.modules.classList.models.ClassListApiModel
import com.prineren.essms.modules.classList.models.ClassListParams
import com.prineren.essms.navigation.Segue
import com.prineren.essms.navigation.StudentListExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class ClassListViewModel : BaseViewModel() {

    /**
     * Shared with the view and rebuilt by each loadClasses call.
     */
    val items = mutableListOf<RecyclerViewListItem>()

    private val repository = ClassListRepository(ClassListDataContract.get())
    private val transformer = ClassListTransformer


    fun loadClasses(stateMachine: MutableLiveData<DataFetchState>) {
        // Clearing first stops a repeated load from appending duplicate rows.
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)

        val params = ClassListParams()

        repository.fetchClasses(params, object : ApiResponseCallBack<ClassListApiModel> {
            override fun onSuccess(response: ClassListApiModel?) {
                if (response?.table != null && response.table.isNotEmpty()) {
                    items.addAll(transformer.transformClassesToItems(response.table))
                    stateMachine.postValue(DataFetchState.Success)
                } else {
                    stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No Classes found")))
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })
    }

    /**
     * The three arguments pass unchanged into the navigation extra.
     */
    fun onClassClicked(className: String, classId: String, sectionId: String, callBack: (Segue) -> Unit) {
        val extra = StudentListExtra(className = className, classId = classId, sectionId = sectionId)
        callBack(Segue.StudentList(extra))
    }
}
