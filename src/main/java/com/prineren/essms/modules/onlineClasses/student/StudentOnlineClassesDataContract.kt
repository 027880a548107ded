/*
 * Declares the two server calls behind a student's online class list and gives a default
 * implementation that sends each one through ApiClient.post. Each call takes a request model and a
 * callback typed to its response model, so results arrive through the callback rather than as
 * return values.
 */
package com.prineren.essms.modules.onlineClasses.student

import com.prineren.essms.modules.onlineClasses.models.GetOnlineClassesGetRequestParam
import com.prineren.essms.modules.onlineClasses.models.StudentOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.UpdateInStatusApiModel
import com.prineren.essms.modules.onlineClasses.models.UpdateStudentOnlineStatusGetRequestParam
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface StudentOnlineClassesDataContract {
    fun getOnlineClasses(param: GetOnlineClassesGetRequestParam, callBack: ApiResponseCallBack<StudentOnlineClassApiModel>)
    fun updateInStatus(param: UpdateStudentOnlineStatusGetRequestParam, callBack: ApiResponseCallBack<UpdateInStatusApiModel>)

    companion object {
        // Every call builds a new object that keeps no fields. Each method passes ApiClient.post
        // an endpoint name equal to its own method name, the request, and the response class used
        // to read the reply.
        fun getInstance(): StudentOnlineClassesDataContract = object : StudentOnlineClassesDataContract {
            override fun getOnlineClasses(param: GetOnlineClassesGetRequestParam, callBack: ApiResponseCallBack<StudentOnlineClassApiModel>) =
                ApiClient.post("getOnlineClasses", param, StudentOnlineClassApiModel::class.java, callBack)

            override fun updateInStatus(param: UpdateStudentOnlineStatusGetRequestParam, callBack: ApiResponseCallBack<UpdateInStatusApiModel>) =
                ApiClient.post("updateInStatus", param, UpdateInStatusApiModel::class.java, callBack)
        }
    }
}
