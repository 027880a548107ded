/*
 * Passes subject list requests straight to the TeacherOnlineClassSubjectsListDataContract it is
 * given, so any implementation of that contract can back it.
 */
package com.prineren.essms.modules.onlineClasses.teacher.subjectList

import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectsListParams
import com.prineren.remote.ApiResponseCallBack

class TeacherOnlineClassSubjectsListRepository(private val dataContract: TeacherOnlineClassSubjectsListDataContract) {
    fun getOnlineClassSubjects(param: TeacherOnlineClassSubjectsListParams, callBack: ApiResponseCallBack<TeacherOnlineClassSubjectListApiModel>) =
        dataContract.getOnlineClassSubjects(param, callBack)
}
