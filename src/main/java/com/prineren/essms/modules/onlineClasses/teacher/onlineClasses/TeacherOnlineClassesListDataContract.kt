/*
 * Declares the three server calls a teacher's online class list uses: fetching classes, deleting
 * one and adding one. getInstance returns an implementation that keeps no fields and sends each
 * request through ApiClient.post. Each request goes under an endpoint name equal to its method
 * name, with the response class to read and a callback that receives the result.
 */
package com.prineren.essms.modules.onlineClasses.teacher.onlineClasses

import com.prineren.essms.modules.onlineClasses.models.AddOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.AddOnlineClassParams
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassParams
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface TeacherOnlineClassesListDataContract {
    fun fetchOnlineClassesForTeacher(param: TeacherOnlineClassListParams, callBack: ApiResponseCallBack<TeacherOnlineClassListApiModel>)
    fun deleteOnlineClass(param: DeleteOnlineClassParams, callBack: ApiResponseCallBack<DeleteOnlineClassApiModel>)
    fun addOnlineClass(param: AddOnlineClassParams, callBack: ApiResponseCallBack<AddOnlineClassApiModel>)

    companion object {
        // Each call returns a fresh object, and because it holds no state, any number of them
        // behave alike.
        fun getInstance(): TeacherOnlineClassesListDataContract = object : TeacherOnlineClassesListDataContract {
            override fun fetchOnlineClassesForTeacher(param: TeacherOnlineClassListParams, callBack: ApiResponseCallBack<TeacherOnlineClassListApiModel>) =
                ApiClient.post("fetchOnlineClassesForTeacher", param, TeacherOnlineClassListApiModel::class.java, callBack)

            override fun deleteOnlineClass(param: DeleteOnlineClassParams, callBack: ApiResponseCallBack<DeleteOnlineClassApiModel>) =
                ApiClient.post("deleteOnlineClass", param, DeleteOnlineClassApiModel::class.java, callBack)

            // UploadOnlineClassViewModel calls this through the repository and decides success
            // from the first resultInfo entry of the response.
            override fun addOnlineClass(param: AddOnlineClassParams, callBack: ApiResponseCallBack<AddOnlineClassApiModel>) =
                ApiClient.post("addOnlineClass", param, AddOnlineClassApiModel::class.java, callBack)
        }
    }
}
