/*
 * Declares the subject list fetch and its default implementation. get() returns a new object that
 * posts the parameters to the getSubjects endpoint via ApiClient, asks for a
 * LessonPlanSubjectsApiModel, and passes the result or error to the callback.
 */
package com.prineren.essms.modules.lessonPlan.subjects

import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface LessonPlanSubjectDataContract {
    fun getSubjects(param: LessonPlanSubjectsGetRequestParam, callBack: ApiResponseCallBack<LessonPlanSubjectsApiModel>)

    companion object {
        fun get(): LessonPlanSubjectDataContract = object : LessonPlanSubjectDataContract {
            override fun getSubjects(param: LessonPlanSubjectsGetRequestParam, callBack: ApiResponseCallBack<LessonPlanSubjectsApiModel>) =
                ApiClient.post("getSubjects", param, LessonPlanSubjectsApiModel::class.java, callBack)
        }
    }
}
