/*
 * Declares the single server call that lists a teacher's online class subjects. Its default
 * implementation keeps no state and sends the request through ApiClient.post under
 * getOnlineClassSubjects, reading the reply as TeacherOnlineClassSubjectListApiModel and passing
 * it to the callback.
 */
package com.prineren.essms.modules.onlineClasses.teacher.subjectList

import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectsListParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface TeacherOnlineClassSubjectsListDataContract {
    fun getOnlineClassSubjects(param: TeacherOnlineClassSubjectsListParams, callBack: ApiResponseCallBack<TeacherOnlineClassSubjectListApiModel>)

    companion object {
        fun getInstance(): TeacherOnlineClassSubjectsListDataContract = object : TeacherOnlineClassSubjectsListDataContract {
            override fun getOnlineClassSubjects(param: TeacherOnlineClassSubjectsListParams, callBack: ApiResponseCallBack<TeacherOnlineClassSubjectListApiModel>) =
                ApiClient.post("getOnlineClassSubjects", param, TeacherOnlineClassSubjectListApiModel::class.java, callBack)
        }
    }
}
