/*
 * Passes detail requests straight to the EContentDetailDataContract it was given; parameters and
 * callback are unchanged.
 */
package com.prineren.essms.modules.econtent.detail

import com.prineren.essms.modules.econtent.model.EContentDetailApiModel
import com.prineren.essms.modules.econtent.model.EContentDetailGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class EContentDetailRepository(private val dataContract: EContentDetailDataContract) {
    fun getDetail(param: EContentDetailGetRequestParam, callBack: ApiResponseCallBack<EContentDetailApiModel>) =
        dataContract.getDetail(param, callBack)
}
