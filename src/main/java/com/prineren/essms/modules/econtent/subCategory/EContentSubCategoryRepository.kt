/*
 * A thin layer over EContentSubCategoryDataContract: each request goes to the contract passed in,
 * with the same parameters and callback; nothing is cached or altered.
 */
package com.prineren.essms.modules.econtent.subCategory

import com.prineren.essms.modules.econtent.model.EContentSubCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentSubCategoryGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class EContentSubCategoryRepository(private val dataContract: EContentSubCategoryDataContract) {
    fun getSubCategory(param: EContentSubCategoryGetRequestParam, callBack: ApiResponseCallBack<EContentSubCategoryApiModel>) =
        dataContract.getSubCategory(param, callBack)
}
