/*
 * Forwards topic requests unchanged to the LoginDataContract-style contract it is given, here a
 * LessonPlanTopicDataContract supplied at construction.
 */
package com.prineren.essms.modules.lessonPlan.topics

import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class LessonPlanTopicsRepository(private val dataContract: LessonPlanTopicDataContract) {
    fun getTopics(param: LessonPlanTopicGetRequestParam, callBack: ApiResponseCallBack<LessonPlanTopicApiModel>) =
        dataContract.getTopics(param, callBack)
}
