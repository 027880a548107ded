/*
 * Declares the homework fetch and its default implementation. get() returns a new object that
 * posts the parameters to the getHomeWork endpoint via ApiClient, asks for a HomeworkListApiModel,
 * and passes the outcome to the callback.
 */
package com.prineren.essms.modules.homework.list

import com.prineren.essms.modules.homework.model.HomeworkListApiModel
import com.prineren.essms.modules.homework.model.HomeworkListGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface HomeWorkListDataContract {
    fun getHomeWork(param: HomeworkListGetRequestParam, callBack: ApiResponseCallBack<HomeworkListApiModel>)

    companion object {
        fun get(): HomeWorkListDataContract = object : HomeWorkListDataContract {
            override fun getHomeWork(param: HomeworkListGetRequestParam, callBack: ApiResponseCallBack<HomeworkListApiModel>) =
                ApiClient.post("getHomeWork", param, HomeworkListApiModel::class.java, callBack)
        }
    }
}
