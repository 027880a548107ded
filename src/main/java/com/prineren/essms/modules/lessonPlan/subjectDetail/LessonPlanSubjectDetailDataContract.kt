/*
 * Declares the subject detail fetch and its default implementation. get() builds a new anonymous
 * implementation on each call; it posts the parameters to the getSubjectDetail endpoint through
 * ApiClient and hands a LessonPlanSubjectDetailApiModel, or an error, to the callback.
 */
package com.prineren.essms.modules.lessonPlan.subjectDetail

import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface LessonPlanSubjectDetailDataContract {
    fun getSubjectDetail(param: LessonPlanSubjectDetailGetRequestParam, callBack: ApiResponseCallBack<LessonPlanSubjectDetailApiModel>)

    companion object {
        fun get(): LessonPlanSubjectDetailDataContract = object : LessonPlanSubjectDetailDataContract {
            override fun getSubjectDetail(param: LessonPlanSubjectDetailGetRequestParam, callBack: ApiResponseCallBack<LessonPlanSubjectDetailApiModel>) =
                ApiClient.post("getSubjectDetail", param, LessonPlanSubjectDetailApiModel::class.java, callBack)
        }
    }
}
