/*
 * Declares the lesson-plan topic fetch, and get() builds a default that posts the request to the
 * getTopics endpoint, decodes the reply into LessonPlanTopicApiModel and reports through the
 * callback.
 */
package com.prineren.essms.modules.lessonPlan.topics

import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface LessonPlanTopicDataContract {
    fun getTopics(param: LessonPlanTopicGetRequestParam, callBack: ApiResponseCallBack<LessonPlanTopicApiModel>)

    companion object {
        // Each call to get() returns a new anonymous object that holds no state.
        fun get(): LessonPlanTopicDataContract = object : LessonPlanTopicDataContract {
            override fun getTopics(param: LessonPlanTopicGetRequestParam, callBack: ApiResponseCallBack<LessonPlanTopicApiModel>) =
                ApiClient.post("getTopics", param, LessonPlanTopicApiModel::class.java, callBack)
        }
    }
}
