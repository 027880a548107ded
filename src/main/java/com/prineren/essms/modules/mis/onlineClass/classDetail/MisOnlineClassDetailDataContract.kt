/*
 * Declares the two MIS online-class reads: the classes of a section on a given day, and the
 * students of one class. get() supplies a default that posts each read to its endpoint through
 * ApiClient with the matching response class.
 */
package com.prineren.essms.modules.mis.onlineClass.classDetail

import com.prineren.essms.modules.mis.model.MisOnlineClassDetailApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailParams
import com.prineren.essms.modules.mis.model.MisOnlineClassStudentDataApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassStudentDataParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface MisOnlineClassDetailDataContract {
    fun getOnlineClassDetail(param: MisOnlineClassDetailParams, callBack: ApiResponseCallBack<MisOnlineClassDetailApiModel>)
    fun getOnlineClassStudentData(param: MisOnlineClassStudentDataParams, callBack: ApiResponseCallBack<MisOnlineClassStudentDataApiModel>)

    companion object {
        // Returns a new, stateless object on each call; MisOnlineClassStudentDataViewModel builds
        // its repository from it.
        fun get(): MisOnlineClassDetailDataContract = object : MisOnlineClassDetailDataContract {
            override fun getOnlineClassDetail(param: MisOnlineClassDetailParams, callBack: ApiResponseCallBack<MisOnlineClassDetailApiModel>) =
                ApiClient.post("getOnlineClassDetail", param, MisOnlineClassDetailApiModel::class.java, callBack)

            // The reply's students list may be null; the student screen then shows its empty
            // message.
            override fun getOnlineClassStudentData(param: MisOnlineClassStudentDataParams, callBack: ApiResponseCallBack<MisOnlineClassStudentDataApiModel>) =
                ApiClient.post("getOnlineClassStudentData", param, MisOnlineClassStudentDataApiModel::class.java, callBack)
        }
    }
}
