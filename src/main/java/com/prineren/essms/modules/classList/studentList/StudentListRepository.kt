/*
 * Hands student-list requests unchanged to the injected data contract, so the network layer can be
 * swapped by passing another StudentListDataContract.
 */
package com.prineren.essms.modules.classList.studentList

import com.prineren.essms.modules.classList.models.StudentListApiModel
import com.prineren.essms.modules.classList.models.StudentListParams
import com.prineren.remote.ApiResponseCallBack

class StudentListRepository(private val dataContract: StudentListDataContract) {
    fun fetchStudents(params: StudentListParams, callBack: ApiResponseCallBack<StudentListApiModel>) =
        dataContract.fetchStudents(params, callBack)
}
