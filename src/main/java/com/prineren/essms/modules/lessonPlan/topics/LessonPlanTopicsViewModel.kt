/*
 * Loads the topics of one subject plan and reports progress through a LiveData that the caller
 * passes in. getTopics posts Loading, then builds the request from the session values in
 * appControllerContract plus the plan id taken from the extra. It passes the request to the
 * repository together with a callback. A non-empty result is appended to the shared items list
 * before Success is posted, while a null or empty response, or a repository error, posts Error
 * instead.
 */
package com.prineren.essms.modules.lessonPlan.topics

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.lessonPlan.LessonPlanTransformers
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicGetRequestParam
import com.prineren.essms.navigation.LessonPlanTopicExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class LessonPlanTopicsViewModel(extra: LessonPlanTopicExtra) :
    BaseViewModel() {

    private val repository: LessonPlanTopicsRepository =
        LessonPlanTopicsRepository(LessonPlanTopicDataContract.get())

    private val subjectPlanId: String = extra.id
    private val transformer = LessonPlanTransformers
    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    val title: String = extra.title

    fun getTopics(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        // Cleared before the request is made, so a failed or empty fetch leaves no topics from an
        // earlier call in the list.
        items.clear()

        val param = LessonPlanTopicGetRequestParam(
            appControllerContract.userId,
            appControllerContract.authenticationId,
            appControllerContract.deviceId(),
            appControllerContract.studentId,
            appControllerContract.schoolId,
            subjectPlanId,
        )
        repository.getTopics(
            param,
            object : ApiResponseCallBack<LessonPlanTopicApiModel> {
                // A null response and an empty topicDetails list both end in the same Error
                // message, so observers cannot tell the two cases apart.
                override fun onSuccess(response: LessonPlanTopicApiModel?) {
                    response?.let {
                        if (it.topicDetails.isNotEmpty()) {
                            val topicItems =
                                transformer.transformTopicsToItems(
                                    it.topicDetails
                                )

                            // Filled before Success is posted, so observers that react to Success
                            // find the items ready.
                            items.addAll(topicItems)

                            stateMachine.postValue(DataFetchState.Success)
                        } else {
                            stateMachine.postValue(
                                DataFetchState.Error(
                                    StandardizedError(
                                        message = "No Topics found.."
                                    )
                                )
                            )
                        }
                    } ?: stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No Topics found..")))
                }

                override fun onError(standardizedError: StandardizedError) {
                    // Repository failures are passed on unchanged.
                    stateMachine.postValue(DataFetchState.Error(standardizedError))
                }
            })
    }
}
