/*
 * Declares the sub-category fetch and its default implementation. get() builds a fresh anonymous
 * implementation on each call; it posts the parameters to the getSubCategory endpoint through
 * ApiClient and hands an EContentSubCategoryApiModel, or a StandardizedError, to the callback.
 */
package com.prineren.essms.modules.econtent.subCategory

import com.prineren.essms.modules.econtent.model.EContentSubCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentSubCategoryGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface EContentSubCategoryDataContract {
    fun getSubCategory(param: EContentSubCategoryGetRequestParam, callBack: ApiResponseCallBack<EContentSubCategoryApiModel>)

    companion object {
        fun get(): EContentSubCategoryDataContract = object : EContentSubCategoryDataContract {
            override fun getSubCategory(param: EContentSubCategoryGetRequestParam, callBack: ApiResponseCallBack<EContentSubCategoryApiModel>) =
                ApiClient.post("getSubCategory", param, EContentSubCategoryApiModel::class.java, callBack)
        }
    }
}
