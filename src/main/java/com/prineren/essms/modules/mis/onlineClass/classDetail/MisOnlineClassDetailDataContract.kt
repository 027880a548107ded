package com.prineren.essms.modules.mis.onlineClass.classDetail

import com.prineren.essms.modules.mis.model.MisOnlineClassDetailApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

/**
 * Each call posts its params to the endpoint of the same name.
 */
interface MisOnlineClassDetailDataContract {
    fun getOnlineClassDetail(param: MisOnlineClassDetailParams, callBack: ApiResponseCallBack<MisOnlineClassDetailApiModel>)

    companion object {
        fun get(): MisOnlineClassDetailDataContract = object : MisOnlineClassDetailDataContract {
            override fun getOnlineClassDetail(param: MisOnlineClassDetailParams, callBack: ApiResponseCallBack<MisOnlineClassDetailApiModel>) =
                ApiClient.post("getOnlineClassDetail", param, MisOnlineClassDetailApiModel::class.java, callBack)
        }
    }
}
