/*
 * Forwards list requests unchanged to the EContentListDataContract passed in, so another
 * implementation can be supplied.
 */
package com.prineren.essms.modules.econtent.list

import com.prineren.essms.modules.econtent.model.EContentListApiModel
import com.prineren.essms.modules.econtent.model.EContentListGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class EContentListRepository(private val dataContract: EContentListDataContract) {
    fun getList(param: EContentListGetRequestParam, callBack: ApiResponseCallBack<EContentListApiModel>) =
        dataContract.getList(param, callBack)
}
