package com.prineren.essms.modules.diary.upload

import com.prineren.core.BaseParams
import com.prineren.essms.modules.diary.model.UploadDiaryApiModel
import com.prineren.essms.modules.diary.model.UploadDiaryParams
import com.prineren.essms.modules.diary.model.UploadStudentDiaryParams
import com.prineren.essms.modules.diary.model.UploadStudentDiaryTeacherListApiModel
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface UploadDiaryDataContract {
    fun uploadDiary(params: UploadDiaryParams, callBack: ApiResponseCallBack<UploadDiaryApiModel>)
    fun getStudentTeachers(params: BaseParams, callBack: ApiResponseCallBack<UploadStudentDiaryTeacherListApiModel>)
    fun uploadStudentDiary(params: UploadStudentDiaryParams, callBack: ApiResponseCallBack<UploadDiaryApiModel>)

    companion object {
        val instance: UploadDiaryDataContract = object : UploadDiaryDataContract {
            override fun uploadDiary(params: UploadDiaryParams, callBack: ApiResponseCallBack<UploadDiaryApiModel>) =
                ApiClient.post("uploadDiary", params, UploadDiaryApiModel::class.java, callBack)

            override fun getStudentTeachers(params: BaseParams, callBack: ApiResponseCallBack<UploadStudentDiaryTeacherListApiModel>) =
                ApiClient.post("getStudentTeachers", params, UploadStudentDiaryTeacherListApiModel::class.java, callBack)

            override fun uploadStudentDiary(params: UploadStudentDiaryParams, callBack: ApiResponseCallBack<UploadDiaryApiModel>) =
                ApiClient.post("uploadStudentDiary", params, UploadDiaryApiModel::class.java, callBack)
        }
    }
}
