/*
 * Declares the remote call for e-content categories and, through get(), supplies an implementation
 * that posts the param to the "getCategory" endpoint and returns the parsed
 * EContentCategoryApiModel or an error through the callback.
 */
package com.prineren.essms.modules.econtent.category

import com.prineren.essms.modules.econtent.model.EContentCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentCategoryGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface EContentCategoryDataContract {
    fun getCategory(param: EContentCategoryGetRequestParam, callBack: ApiResponseCallBack<EContentCategoryApiModel>)

    companion object {
        // Each call returns a new stateless object.
        fun get(): EContentCategoryDataContract = object : EContentCategoryDataContract {
            override fun getCategory(param: EContentCategoryGetRequestParam, callBack: ApiResponseCallBack<EContentCategoryApiModel>) =
                ApiClient.post("getCategory", param, EContentCategoryApiModel::class.java, callBack)
        }
    }
}
