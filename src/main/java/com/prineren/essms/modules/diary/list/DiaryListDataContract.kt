/*
 * Declares the remote call for the diary list and exposes one shared implementation that posts the
 * params to the "getDiaries" endpoint and delivers a parsed DiaryListApiModel or an error to the
 * callback.
 */
package com.prineren.essms.modules.diary.list

import com.prineren.essms.modules.diary.model.DiaryListApiModel
import com.prineren.essms.modules.diary.model.DiaryListParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface DiaryListDataContract {
    fun getDiaries(params: DiaryListParams, callBack: ApiResponseCallBack<DiaryListApiModel>)

    companion object {
        // One object is created with the companion and reused by every caller, unlike the get()
        // factories elsewhere in this module.
        val instance: DiaryListDataContract = object : DiaryListDataContract {
            override fun getDiaries(params: DiaryListParams, callBack: ApiResponseCallBack<DiaryListApiModel>) =
                ApiClient.post("getDiaries", params, DiaryListApiModel::class.java, callBack)
        }
    }
}
