/*
 * Passes class-list requests straight through to the data contract it is given, so a caller can
 * inject ClassListDataContract.get() or any other implementation.
 */
package com.prineren.essms.modules.classList.classesList

import com.prineren.essms.modules.classList.models.ClassListApiModel
import com.prineren.essms.modules.classList.models.ClassListParams
import com.prineren.remote.ApiResponseCallBack

class ClassListRepository(private val dataContract: ClassListDataContract) {
    fun fetchClasses(params: ClassListParams, callBack: ApiResponseCallBack<ClassListApiModel>) =
        dataContract.fetchClasses(params, callBack)
}
