/*
 * Declares the single fetch the detail screen needs, together with its default implementation.
 * get() builds a new object that posts the parameters to the getDetail endpoint through ApiClient,
 * asks for an EContentDetailApiModel, and hands the result or error to the callback.
 */
package com.prineren.essms.modules.econtent.detail

import com.prineren.essms.modules.econtent.model.EContentDetailApiModel
import com.prineren.essms.modules.econtent.model.EContentDetailGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface EContentDetailDataContract {
    fun getDetail(param: EContentDetailGetRequestParam, callBack: ApiResponseCallBack<EContentDetailApiModel>)

    companion object {
        fun get(): EContentDetailDataContract = object : EContentDetailDataContract {
            override fun getDetail(param: EContentDetailGetRequestParam, callBack: ApiResponseCallBack<EContentDetailApiModel>) =
                ApiClient.post("getDetail", param, EContentDetailApiModel::class.java, callBack)
        }
    }
}
