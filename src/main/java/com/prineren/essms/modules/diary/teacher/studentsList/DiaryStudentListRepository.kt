/*
 * Passes requests for a diary's students unchanged to the injected data contract, so the network
 * call can be swapped out.
 */
package com.prineren.essms.modules.diary.teacher.studentsList

import com.prineren.essms.modules.diary.model.DiaryStudentListApiModel
import com.prineren.essms.modules.diary.model.DiaryStudentListParams
import com.prineren.remote.ApiResponseCallBack

class DiaryStudentListRepository(private val dataContract: DiaryStudentListDataContract) {
    fun fetchStudentsForDiary(params: DiaryStudentListParams, callBack: ApiResponseCallBack<DiaryStudentListApiModel>) =
        dataContract.fetchStudentsForDiary(params, callBack)
}
