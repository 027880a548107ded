/*
 * Passes category requests unchanged to the injected data contract, so the network implementation
 * can be replaced.
 */
package com.prineren.essms.modules.econtent.category

import com.prineren.essms.modules.econtent.model.EContentCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentCategoryGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class EContentCategoryRepository(private val dataContract: EContentCategoryDataContract) {
    fun getCategory(param: EContentCategoryGetRequestParam, callBack: ApiResponseCallBack<EContentCategoryApiModel>) =
        dataContract.getCategory(param, callBack)
}
