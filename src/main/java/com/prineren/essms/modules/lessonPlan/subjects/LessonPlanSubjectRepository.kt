/*
 * Passes lesson-plan subject requests straight to the injected data contract and adds no logic of
 * its own.
 */
package com.prineren.essms.modules.lessonPlan.subjects

import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsGetRequestParam
import com.prineren.remote.ApiResponseCallBack

/**
 * The contract is a constructor argument, so any implementation can be passed in.
 */
class LessonPlanSubjectRepository(private val dataContract: LessonPlanSubjectDataContract) {
    fun getSubjects(param: LessonPlanSubjectsGetRequestParam, callBack: ApiResponseCallBack<LessonPlanSubjectsApiModel>) =
        dataContract.getSubjects(param, callBack)
}
