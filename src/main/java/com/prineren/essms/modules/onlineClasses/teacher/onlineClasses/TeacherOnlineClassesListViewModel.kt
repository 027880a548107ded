/*
 * Shows a teacher the online classes for one course, and lets them filter, open and delete those
 * classes. Every fetch is sent with one shared params object. onFiltersApplied rewrites that
 * object and then reloads. Results are turned into rows in items. Progress is posted to a LiveData
 * state machine that the caller passes in. The click handlers index into items as it stood after
 * the last load. A successful delete removes the row from items without fetching the list again.
 */
package com.prineren.essms.modules.onlineClasses.teacher.onlineClasses

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.onlineClass.TeacherOnlineClassFiltersExtra
import com.prineren.essms.modules.onlineClasses.OnlineClassTransformer
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassParams
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListItem
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListParams
import com.prineren.essms.navigation.AttachmentExtra
import com.prineren.essms.navigation.Segue
import com.prineren.essms.navigation.TeacherOnlineClassesListExtra
import com.prineren.essms.navigation.UploadOnlineClassExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

/**
 * The extra gives the course name, which is shown as title, and the course id, which becomes
 * subjectId.
 */
class TeacherOnlineClassesListViewModel(extra: TeacherOnlineClassesListExtra) :
    BaseViewModel() {

    val title = extra.courseName
    /**
     * The same id is used as the subject in every fetch, in the upload extra and in the filter
     * extra.
     */
    private val subjectId = extra.courseId

    private val repository =
        TeacherOnlineClassesListRepository(TeacherOnlineClassesListDataContract.getInstance())

    private val transformer = OnlineClassTransformer

    /**
     * Emptied at the start of each load and filled only after a successful response that has data,
     * so callers should read it once Success is posted.
     */
    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    /**
     * Stays null until filters are first applied, and is then passed back to the filter screen
     * through getTeacherFiltersExtra.
     */
    private var appliedFilters: AppliedFilters? = null

    /**
     * One mutable instance serves every request. Its starting values are the same defaults that
     * onFiltersApplied uses for an absent filter, so clearing a filter sends the first query
     * again.
     */
    private val params = TeacherOnlineClassListParams(
        subjectId,
        sessionId = "-1",
        streamId = "-1",
        classId = "-1",
        sectionId = "-1",
        groupId = "-1",
        creationFromDate = "01/01/1900",
        creationToDate = "01/01/1900",
        classFromDate = "01/01/1900",
        classToDate = "01/01/1900"
    )

    fun loadOnlineClass(stateMachine: MutableLiveData<DataFetchState>) {
        // The old rows are dropped before the request starts, so rows from an earlier query never
        // mix with the new ones.
        this.items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        repository.fetchOnlineClassesForTeacher(params, object :
            ApiResponseCallBack<TeacherOnlineClassListApiModel> {
            override fun onSuccess(response: TeacherOnlineClassListApiModel?) {
                response?.let { model ->
                    if (model.onlineClassDetail?.size == 0) {
                        stateMachine.postValue(
                            DataFetchState.Error(StandardizedError.init(msgout = "No Data found"))
                        )
                    } else {
                        // If the transformer returns null, nothing is added but Success is still
                        // posted.
                        transformer.transformSubjectDetailToItem(model)?.forEach {
                            items.add(it)
                        }
                        stateMachine.postValue(DataFetchState.Success)
                    }
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })
    }

    fun onOpenLinkClicked(index: Int, callBack: (Segue) -> Unit) {
        // The index must point into items as last loaded, and the row there is cast to
        // TeacherOnlineClassListItem.
        val item = items[index] as TeacherOnlineClassListItem
        val attachmentExtra = AttachmentExtra(
            name = item.topicName,
            downloadUrl = item.onlineClassUrl,
            isDownloadable = false
        )
        callBack(Segue.Attachment(attachmentExtra))
    }

    fun onDeleteOnlineClassClicked(index: Int, stateMachine: MutableLiveData<DataFetchState>) {
        val item = items[index] as TeacherOnlineClassListItem
        // The server is told which class to delete only by its recordId.
        val param = DeleteOnlineClassParams(recordId = item.recordId)
        stateMachine.postValue(DataFetchState.Loading)
        repository.deleteOnlineClass(param, object : ApiResponseCallBack<DeleteOnlineClassApiModel> {
            override fun onSuccess(response: DeleteOnlineClassApiModel?) {
                when {
                    // A missing response or an empty resultInfo counts as a failure and gets the
                    // generic message.
                    response == null || response.resultInfo.isEmpty() -> {
                        stateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError.init(msgout = "Failed to delete online setup, try again later")
                            )
                        )
                    }
                    // Only a result of 1 in the first entry counts as success. The row is then
                    // removed at the same index locally, so that index must still hold the same
                    // row when the callback arrives.
                    response.resultInfo.first().result == 1 -> {
                        items.removeAt(index)
                        stateMachine.postValue(DataFetchState.Success)
                    }
                    else -> {
                        // Any other result shows the server's message from the first entry, or the
                        // generic text if that message is null.
                        stateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError.init(
                                    msgout =
                                    response.resultInfo.firstOrNull()?.msgout
                                        ?: "Failed to delete online setup, try again later"
                                )
                            )
                        )
                    }
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })
    }

    /**
     * The upload screen gets the course id and name that this screen was opened with.
     */
    fun getUploadOnlineClassExtra(): UploadOnlineClassExtra {
        return UploadOnlineClassExtra(subjectId, title)
    }

    /**
     * Each null field falls back to its default before the reload. For example, a filter with only
     * classId "5" sets classId to "5" and resets every other id to "-1" and every date to
     * "01/01/1900".
     */
    fun onFiltersApplied(newFilters: AppliedFilters, stateMachine: MutableLiveData<DataFetchState>) {
        appliedFilters = newFilters
        params.sessionId = newFilters.sessionId ?: "-1"
        params.streamId = newFilters.streamId ?: "-1"
        params.classId = newFilters.classId ?: "-1"
        params.sectionId = newFilters.sectionId ?: "-1"
        params.groupId = newFilters.groupId ?: "-1"
        params.creationFromDate = newFilters.creationFromDate ?: "01/01/1900"
        params.creationToDate = newFilters.creationToDate ?: "01/01/1900"
        params.classFromDate = newFilters.classFromDate ?: "01/01/1900"
        params.classToDate = newFilters.classToDate ?: "01/01/1900"
        loadOnlineClass(stateMachine)
    }

    fun getTeacherFiltersExtra(): TeacherOnlineClassFiltersExtra {
        return TeacherOnlineClassFiltersExtra(appliedFilters, subjectId)
    }
}
