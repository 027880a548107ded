/*
 * Loads homework pages from the repository into two lists: homeworks keeps every loaded item,
 * while items holds what the list shows. getHomeWorks posts Loading, builds the request from the
 * app controller's identity values, and appends transformed results to both lists. Only page 1
 * clears them first. filter narrows items to subject-name matches and reset restores it, with both
 * reporting through a callback rather than the LiveData that getHomeWorks posts to.
 */
package com.prineren.essms.modules.homework.list

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.homework.HomeworkTransformer
import com.prineren.essms.modules.homework.model.HomeworkListApiModel
import com.prineren.essms.modules.homework.model.HomeworkListGetRequestParam
import com.prineren.essms.modules.homework.model.HomeworkListItem
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState
import java.util.Locale

class HomeworkListViewModel : BaseViewModel() {
    private val repository = HomeworkListRepository(HomeWorkListDataContract.get())
    private var homeworks: MutableList<HomeworkListItem> = mutableListOf()
    var items: MutableList<RecyclerViewListItem> = mutableListOf()
    private val transformer = HomeworkTransformer

    fun getHomeWorks(pageNo: Int, pageStateMachine: MutableLiveData<DataFetchState>) {
        pageStateMachine.postValue(DataFetchState.Loading)
        val param = HomeworkListGetRequestParam(
            userId = appControllerContract.getUserId(),
            deviceId = appControllerContract.deviceId(),
            authId = appControllerContract.getAuthenticationId(),
            studentId = appControllerContract.getStudentId(),
            userType = appControllerContract.userType().toString(),
            pageNo = pageNo
        )
        // Page 1 starts a fresh list and later pages append, so pageNo 1 empties both lists while
        // pageNo 2 adds to what page 1 loaded.
        if (pageNo == 1) {
            homeworks.clear()
            items.clear()
        }

        repository.getHomeWork(param, object : ApiResponseCallBack<HomeworkListApiModel> {
            override fun onSuccess(response: HomeworkListApiModel?) {
                if (response != null) {
                    // An empty page posts Error even on a later page, while items loaded from
                    // earlier pages stay in both lists.
                    if (response.homeworkList.isNotEmpty()) {
                        // Each new item goes into items unfiltered, even if a filter query is
                        // currently applied.
                        transformer.getHomeworkListItem(response).forEach {
                            items.add(it)
                            homeworks.add(it)
                        }
                        pageStateMachine.postValue(DataFetchState.Success)
                    } else {
                        pageStateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError(
                                    message = "No homework found"
                                )
                            )
                        )
                    }
                } else {
                    pageStateMachine.postValue(
                        DataFetchState.Error(
                            StandardizedError(
                                message = "No homework found"
                            )
                        )
                    )
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                pageStateMachine.postValue(DataFetchState.Error(standardizedError))
            }

        })
    }

    /**
     * Subject names are lowercased with Locale.ENGLISH, so matching does not depend on the device
     * locale (for example the Turkish dotted i). The query is lowercased the same way.
     */
    fun filter(query: String, callBack: () -> Unit) {
        // items is rebuilt from homeworks on every call, so queries do not narrow cumulatively;
        // "ma" after "math" searches all loaded homework again. An empty query matches every item,
        // since contains("") is true.
        items.clear()
        homeworks.filter {
            it.subjectName!!.lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))
        }.forEach {
            items.add(it)
        }
        callBack()
    }

    /**
     * Restores items to the full loaded set, in load order, undoing any filter.
     */
    fun reset(callBack: () -> Unit) {
        items.clear()
        homeworks.forEach {
            items.add(it)
        }
        callBack()
    }

    /**
     * This reads the app controller on each access rather than caching the value.
     */
    val isAllowedToUpload: Boolean
        get() {
            return appControllerContract.isAllowedToUpload()
        }


}
