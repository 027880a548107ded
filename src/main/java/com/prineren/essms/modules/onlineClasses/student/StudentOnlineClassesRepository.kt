package com.prineren.essms.modules.onlineClasses.student

import com.prineren.essms.modules.onlineClasses.models.*
import com.prineren.remote.ApiResponseCallBack

class StudentOnlineClassesRepository(private val dataContract: StudentOnlineClassesDataContract) {
    fun getOnlineClasses(param: GetOnlineClassesGetRequestParam, callBack: ApiResponseCallBack<StudentOnlineClassApiModel>) =
        dataContract.getOnlineClasses(param, callBack)

    fun updateInStatus(param: UpdateStudentOnlineStatusGetRequestParam, callBack: ApiResponseCallBack<UpdateInStatusApiModel>) =
        dataContract.updateInStatus(param, callBack)
}
