/*
 * Declares the remote call for one diary's detail and, through get(), supplies an implementation
 * that posts the params to the "getDiaryDetail" endpoint and hands the parsed DiaryDetailApiModel
 * or an error to the callback.
 */
package com.prineren.essms.modules.diary.detail

import com.prineren.essms.modules.diary.model.DiaryDetailApiModel
import com.prineren.essms.modules.diary.model.DiaryDetailParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface DiaryDetailDataContract {
    fun getDiaryDetail(params: DiaryDetailParams, callBack: ApiResponseCallBack<DiaryDetailApiModel>)

    companion object {
        fun get(): DiaryDetailDataContract = object : DiaryDetailDataContract {
            override fun getDiaryDetail(params: DiaryDetailParams, callBack: ApiResponseCallBack<DiaryDetailApiModel>) =
                ApiClient.post("getDiaryDetail", params, DiaryDetailApiModel::class.java, callBack)
        }
    }
}
