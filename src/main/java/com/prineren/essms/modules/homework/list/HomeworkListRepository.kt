/*
 * Hands homework requests unchanged to the HomeWorkListDataContract it was given; results reach
 * the callback untouched.
 */
package com.prineren.essms.modules.homework.list

import com.prineren.essms.modules.homework.model.HomeworkListApiModel
import com.prineren.essms.modules.homework.model.HomeworkListGetRequestParam
import com.prineren.remote.ApiResponseCallBack

class HomeworkListRepository(private val dataContract: HomeWorkListDataContract) {
    fun getHomeWork(param: HomeworkListGetRequestParam, callBack: ApiResponseCallBack<HomeworkListApiModel>) =
        dataContract.getHomeWork(param, callBack)
}
