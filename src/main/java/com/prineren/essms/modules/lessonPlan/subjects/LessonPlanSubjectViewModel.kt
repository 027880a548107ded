/*
 * Fetches the lesson-plan subject list for the current student and turns it into grid items held
 * in items. getSubjects clears items, posts Loading and builds the request from the app
 * controller's school, user, auth, device and student values. A non-empty result fills items and
 * posts Success, and an empty one posts an Error. A repository failure posts that error unchanged.
 */
package com.prineren.essms.modules.lessonPlan.subjects

import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.modules.lessonPlan.LessonPlanTransformers
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsGetRequestParam
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class LessonPlanSubjectViewModel : BaseViewModel() {

    private val repository = LessonPlanSubjectRepository(LessonPlanSubjectDataContract.get())
    private val transformers = LessonPlanTransformers
    var items: MutableList<RecyclerViewListItem> = mutableListOf()

    fun getSubjects(stateMachine: MutableLiveData<DataFetchState>) {
        // Cleared before each request so that reloading replaces rather than appends.
        items.clear()
        stateMachine.postValue(DataFetchState.Loading)
        val param = LessonPlanSubjectsGetRequestParam(
            schoolId = appControllerContract.getSchoolId(),
            userId = appControllerContract.getUserId(),
            authId = appControllerContract.getAuthenticationId(),
            deviceId = appControllerContract.deviceId(),
            studentId = appControllerContract.getStudentId(),
        )

        repository.getSubjects(param, object : ApiResponseCallBack<LessonPlanSubjectsApiModel> {
            override fun onSuccess(response: LessonPlanSubjectsApiModel?) {
                // A null response posts nothing, so observers keep seeing Loading from the start
                // of this call.
                if (response != null) {
                    // An empty lecturePlan is reported as an Error rather than a Success with no
                    // items, so the screen sees it as a failed load.
                    if (response.lecturePlan.isNotEmpty()) {
                        transformers.transformSubjectsToGridItem(response.lecturePlan).forEach {

                            items.add(it)
                        }
                        stateMachine.postValue(DataFetchState.Success)
                    } else {
                        stateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError(
                                    message = "No Subjects found"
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
}
