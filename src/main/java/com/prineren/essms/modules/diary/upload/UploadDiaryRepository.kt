package com.prineren.essms.modules.diary.upload

import com.prineren.core.BaseParams
import com.prineren.essms.modules.diary.model.UploadDiaryApiModel
import com.prineren.essms.modules.diary.model.UploadDiaryParams
import com.prineren.essms.modules.diary.model.UploadStudentDiaryParams
import com.prineren.essms.modules.diary.model.UploadStudentDiaryTeacherListApiModel
import com.prineren.remote.ApiResponseCallBack

class UploadDiaryRepository(private val dataContract: UploadDiaryDataContract) {
    fun uploadDiary(params: UploadDiaryParams, callBack: ApiResponseCallBack<UploadDiaryApiModel>) =
        dataContract.uploadDiary(params, callBack)

    fun getStudentTeachers(params: BaseParams, callBack: ApiResponseCallBack<UploadStudentDiaryTeacherListApiModel>) =
        dataContract.getStudentTeachers(params, callBack)

    fun uploadStudentDiary(params: UploadStudentDiaryParams, callBack: ApiResponseCallBack<UploadDiaryApiModel>) =
        dataContract.uploadStudentDiary(params, callBack)
}
