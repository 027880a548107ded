/*
 * Declares the one remote call for a student list and, through get(), supplies an implementation
 * that posts the params to the "fetchStudents" endpoint and delivers a parsed StudentListApiModel
 * or an error to the callback.
 */
package com.prineren.essms.modules.classList.studentList

import com.prineren.essms.modules.classList.models.StudentListApiModel
import com.prineren.essms.modules.classList.models.StudentListParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface StudentListDataContract {
    fun fetchStudents(params: StudentListParams, callBack: ApiResponseCallBack<StudentListApiModel>)

    companion object {
        // A new stateless object is built on every call.
        fun get(): StudentListDataContract = object : StudentListDataContract {
            override fun fetchStudents(params: StudentListParams, callBack: ApiResponseCallBack<StudentListApiModel>) =
                ApiClient.post("fetchStudents", params, StudentListApiModel::class.java, callBack)
        }
    }
}
