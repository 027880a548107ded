/*
 * Declares the remote call for the students attached to a diary and exposes one shared
 * implementation that posts the params to the "fetchStudentsForDiary" endpoint and returns the
 * parsed DiaryStudentListApiModel or an error through the callback.
 */
package com.prineren.essms.modules.diary.teacher.studentsList

import com.prineren.essms.modules.diary.model.DiaryStudentListApiModel
import com.prineren.essms.modules.diary.model.DiaryStudentListParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface DiaryStudentListDataContract {
    fun fetchStudentsForDiary(params: DiaryStudentListParams, callBack: ApiResponseCallBack<DiaryStudentListApiModel>)

    companion object {
        // Created once with the companion and shared by every caller.
        val instance: DiaryStudentListDataContract = object : DiaryStudentListDataContract {
            override fun fetchStudentsForDiary(
                params: DiaryStudentListParams,
                callBack: ApiResponseCallBack<DiaryStudentListApiModel>
            ) = ApiClient.post("fetchStudentsForDiary", params, DiaryStudentListApiModel::class.java, callBack)
        }
    }
}
