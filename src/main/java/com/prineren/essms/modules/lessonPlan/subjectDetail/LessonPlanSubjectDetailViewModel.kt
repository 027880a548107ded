/*
 * Fetches the topics of one lesson-plan subject and turns them into grid items held in items. The
 * subject id comes from the navigation extra at construction. getSubjectDetail clears items, posts
 * Loading and sends the request with the identity values plus that id. On success it fills items
 * and posts Success; on error it posts the repository's error.
 */
package com.prineren.essms.modules.lessonPlan.subjectDetail

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.lessonPlan.LessonPlanTransformers
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailGetRequestParam
import com.prineren.essms.navigation.LessonPlanSubjectDetailExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class LessonPlanSubjectDetailViewModel(
    extra: LessonPlanSubjectDetailExtra
) :
    BaseViewModel() {
    private val repository =
        LessonPlanSubjectDetailRepository(LessonPlanSubjectDetailDataContract.get())
    /**
     * The id is fixed for the lifetime of this view model, so every fetch asks for the same
     * subject.
     */
    private val subjectId = extra.id
    private val transformer = LessonPlanTransformers
    val items: MutableList<RecyclerViewListItem> = mutableListOf()

    fun getSubjectDetail(stateMachine: MutableLiveData<DataFetchState>) {
        // Clearing before the request keeps a repeated call from duplicating topics.
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        val param = LessonPlanSubjectDetailGetRequestParam(
            userId = appControllerContract.getUserId(),
            authId = appControllerContract.getAuthenticationId(),
            deviceId = appControllerContract.deviceId(),
            studentId = appControllerContract.getStudentId(),
            schoolId = appControllerContract.getSchoolId(),
            subId = subjectId
        )

        repository.getSubjectDetail(param, object : ApiResponseCallBack<LessonPlanSubjectDetailApiModel> {
            override fun onSuccess(response: LessonPlanSubjectDetailApiModel?) {
                // A null response posts nothing, so the last state observers saw stays Loading.
                // There is no emptiness check, so Success is posted whatever the transformer
                // returns.
                if (response != null) {
                    transformer.transformSubjectDetailToGridItem(response.subjectTopic)
                        .forEach {
                            items.add(it)
                        }
                    stateMachine.postValue(DataFetchState.Success)
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })
    }
}
