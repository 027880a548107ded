/*
 * Declares the e-content list fetch and its default implementation. get() returns a new object
 * that posts the parameters to the getList endpoint through ApiClient and reports an
 * EContentListApiModel, or an error, to the callback.
 */
package com.prineren.essms.modules.econtent.list

import com.prineren.essms.modules.econtent.model.EContentListApiModel
import com.prineren.essms.modules.econtent.model.EContentListGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface EContentListDataContract {
    fun getList(param: EContentListGetRequestParam, callBack: ApiResponseCallBack<EContentListApiModel>)

    companion object {
        fun get(): EContentListDataContract = object : EContentListDataContract {
            override fun getList(param: EContentListGetRequestParam, callBack: ApiResponseCallBack<EContentListApiModel>) =
                ApiClient.post("getList", param, EContentListApiModel::class.java, callBack)
        }
    }
}
