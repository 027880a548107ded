/*
 * Wraps TeacherOnlineClassesListDataContract. Each method forwards its request and callback
 * unchanged and returns whatever the contract returns.
 */
package com.prineren.essms.modules.onlineClasses.teacher.onlineClasses

import com.prineren.essms.modules.onlineClasses.models.AddOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.AddOnlineClassParams
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassParams
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListParams
import com.prineren.remote.ApiResponseCallBack

/**
 * The contract is passed in, so any implementation of the interface can back this repository.
 * UploadOnlineClassViewModel builds one over the default instance.
 */
class TeacherOnlineClassesListRepository(private val dataContract: TeacherOnlineClassesListDataContract) {
    fun fetchOnlineClassesForTeacher(param: TeacherOnlineClassListParams, callBack: ApiResponseCallBack<TeacherOnlineClassListApiModel>) =
        dataContract.fetchOnlineClassesForTeacher(param, callBack)

    fun deleteOnlineClass(param: DeleteOnlineClassParams, callBack: ApiResponseCallBack<DeleteOnlineClassApiModel>) =
        dataContract.deleteOnlineClass(param, callBack)

    fun addOnlineClass(param: AddOnlineClassParams, callBack: ApiResponseCallBack<AddOnlineClassApiModel>) =
        dataContract.addOnlineClass(param, callBack)
}
