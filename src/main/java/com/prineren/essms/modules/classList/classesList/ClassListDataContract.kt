/*
 * Declares the one remote call for the class list and, through get(), supplies an implementation
 * that posts the params to the "fetchClasses" endpoint and hands a parsed ClassListApiModel or an
 * error to the callback.
 */
package com.prineren.essms.modules.classList.classesList

import com.prineren.essms.modules.classList.models.ClassListApiModel
import com.prineren.essms.modules.classList.models.ClassListParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface ClassListDataContract {
    fun fetchClasses(params: ClassListParams, callBack: ApiResponseCallBack<ClassListApiModel>)

    companion object {
        // Each call returns a new stateless anonymous object, so separate instances behave
        // identically.
        fun get(): ClassListDataContract = object : ClassListDataContract {
            override fun fetchClasses(params: ClassListParams, callBack: ApiResponseCallBack<ClassListApiModel>) =
                ApiClient.post("fetchClasses", params, ClassListApiModel::class.java, callBack)
        }
    }
}
