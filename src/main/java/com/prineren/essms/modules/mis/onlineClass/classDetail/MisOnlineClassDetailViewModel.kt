/*
 * Holds the state of the detail screen for one class section on one date, all taken from the
 * navigation extra. getOnlineClassDetail fetches subject rows through the repository and fills two
 * lists: subjects is the full copy and items is the list on display. filter and reset rebuild
 * items from subjects, so they only show rows after a successful fetch. onItemSelected and
 * onJoinTapped pass navigation back to the caller as a Segue, and loading, success and error are
 * reported through the LiveData the caller supplies.
 */
package com.prineren.essms.modules.mis.onlineClass.classDetail

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.mis.MisTransformers
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailItem
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailParams
import com.prineren.essms.modules.onlineClasses.models.UpdateStudentOnlineStatusGetRequestParam
import com.prineren.essms.modules.onlineClasses.student.StudentOnlineClassesDataContract
import com.prineren.essms.navigation.MisOnlineClassDetailExtra
import com.prineren.essms.navigation.MisOnlineClassStudentDataExtra
import com.prineren.essms.navigation.Segue
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState
import java.util.Locale

class MisOnlineClassDetailViewModel(extra: MisOnlineClassDetailExtra) : BaseViewModel() {

    private val classId: String = extra.classId
    private val sectionId: String = extra.sectionId
    private val classSection: String = extra.classSection
    private val date: String = extra.date

    val toolbarTitle: String = classSection
    private val transformer = MisTransformers
    /**
     * This list is what the adapter displays. It is mutated in place, so callers must refresh the
     * adapter after each callback.
     */
    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    private val repository = MisOnlineClassDetailRepository(
        MisOnlineClassDetailDataContract.get(),
        StudentOnlineClassesDataContract.getInstance()
    )
    /**
     * Keeps the last fetched result unfiltered, so clearing a search can restore every row without
     * another request.
     */
    private val subjects = mutableListOf<MisOnlineClassDetailItem>()

    fun getOnlineClassDetail(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        // Both lists are emptied before the request, so a failed or empty response leaves the
        // screen with no rows rather than stale ones.
        items.clear()
        subjects.clear()
        repository.getOnlineClassDetail(
            param = MisOnlineClassDetailParams(
                userId = appControllerContract.userId,
                deviceId = appControllerContract.deviceId(),
                authenticationId = appControllerContract.authenticationId,
                classId = classId,
                sectionId = sectionId,
                date = date
            ),
            callBack = object : ApiResponseCallBack<MisOnlineClassDetailApiModel> {
                override fun onSuccess(response: MisOnlineClassDetailApiModel?) {
                    // A null response and a response with an empty onlineClassDetails are both
                    // reported as an error with a fixed message, not as Success.
                    if (response != null && response.onlineClassDetails.isNotEmpty()) {
                        val model = transformer.transformMisOnlineClassDetailApiModelToItems(
                            apiModel = response
                        )
                        // Each transformed row goes into both lists, so items and subjects match
                        // until a filter runs.
                        model.forEach {
                            items.add(it)
                            subjects.add(it)
                        }
                        // postValue can be called from a background thread; observers see Success
                        // only after both lists are filled.
                        stateMachine.postValue(DataFetchState.Success)
                    } else {
                        stateMachine.postValue(
                            DataFetchState.Error(
                                standardizedError = StandardizedError(
                                    message = "No Subjects found.."
                                )
                            )
                        )
                    }
                }

                // Errors from the repository are passed through unchanged, and both lists stay
                // empty because they were cleared before the request.
                override fun onError(standardizedError: StandardizedError) {
                    stateMachine.postValue(
                        DataFetchState.Error(
                            standardizedError = standardizedError
                        )
                    )
                }
            }
        )
    }

    /**
     * Keeps each subject whose English-lowercased name contains query as a substring. For example,
     * "Maths" becomes "maths" and matches "mat". An empty query keeps every subject.
     */
    fun filter(query: String, callBack: () -> Unit) {
        items.clear()
        subjects.filter {
            it.subjectName.lowercase(Locale.ENGLISH).contains(query)
        }.forEach {
            items.add(it)
        }
        // The callback runs synchronously once items has been rebuilt, so the caller can notify
        // the adapter right away.
        callBack.invoke()
    }

    /**
     * Refills items from the full subjects list in the original order, undoing any filter.
     */
    fun reset(callBack: () -> Unit) {
        items.clear()
        subjects.forEach {
            items.add(it)
        }
        callBack.invoke()
    }

    /**
     * Builds navigation to the student-data screen for one subject, reusing this screen's class,
     * section, title and date. Only recordId comes from the tapped row.
     */
    fun onItemSelected(recordId: String, callBack: (Segue) -> Unit) {
        val segue = Segue.MisOnlineClassStudentData(
            extra = MisOnlineClassStudentDataExtra(
                classId = classId,
                sectionId = sectionId,
                title = classSection,
                date = date,
                recordId = recordId
            )
        )
        callBack.invoke(segue)
    }

    /**
     * This method posts only Loading and sends the status-update request for recordId.
     * OnJoinTappedCallBack receives the state machine, url, topicName and the segue callback, and
     * handles the result.
     */
    fun onJoinTapped(
        recordId: String,
        url: String,
        topicName: String,
        stateMachine: MutableLiveData<DataFetchState>,
        callBack: (Segue) -> Unit
    ) {
        stateMachine.postValue(DataFetchState.Loading)
        val param = UpdateStudentOnlineStatusGetRequestParam(recordId = recordId)
        repository.updateInStatus(param, callBack = OnJoinTappedCallBack(
            stateMachine = stateMachine,
            topicName = topicName,
            url = url,
            callBack = callBack
        ))
    }
}
