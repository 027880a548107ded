/*
 * Forwards subject detail requests to the LessonPlanSubjectDetailDataContract it was built with,
 * keeping the parameters and callback as they are, so any implementation can be supplied.
 */
package com.prineren.essms.modules.lessonPlan.subjectDetail

import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class LessonPlanSubjectDetailRepository(private val dataContract: LessonPlanSubjectDetailDataContract) {
    fun getSubjectDetail(param: LessonPlanSubjectDetailGetRequestParam, callBack: ApiResponseCallBack<LessonPlanSubjectDetailApiModel>) =
        dataContract.getSubjectDetail(param, callBack)
}
