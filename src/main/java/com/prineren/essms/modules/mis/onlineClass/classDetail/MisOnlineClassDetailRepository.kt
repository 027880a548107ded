/*
 * Gives the MIS online-class screens one entry point over two contracts: the MIS contract for the
 * class list and student data, and the student online-classes contract for the in-status update.
 * Each method only forwards its arguments.
 */
package com.prineren.essms.modules.mis.onlineClass.classDetail

import com.prineren.essms.modules.mis.model.MisOnlineClassDetailApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailParams
import com.prineren.essms.modules.mis.model.MisOnlineClassStudentDataApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassStudentDataParams
import com.prineren.essms.modules.onlineClasses.models.UpdateInStatusApiModel
import com.prineren.essms.modules.onlineClasses.models.UpdateStudentOnlineStatusGetRequestParam
import com.prineren.essms.modules.onlineClasses.student.StudentOnlineClassesDataContract
import com.prineren.remote.ApiResponseCallBack

/**
 * Both contracts are constructor arguments; MisOnlineClassStudentDataViewModel passes the default
 * get() and getInstance() implementations.
 */
class MisOnlineClassDetailRepository(
    private val dataContract: MisOnlineClassDetailDataContract,
    private val onlineClassesDataContract: StudentOnlineClassesDataContract
) {
    fun getOnlineClassDetail(param: MisOnlineClassDetailParams, callBack: ApiResponseCallBack<MisOnlineClassDetailApiModel>) =
        dataContract.getOnlineClassDetail(param, callBack)

    fun getOnlineClassStudentData(param: MisOnlineClassStudentDataParams, callBack: ApiResponseCallBack<MisOnlineClassStudentDataApiModel>) =
        dataContract.getOnlineClassStudentData(param, callBack)

    /**
     * Its reply type, UpdateInStatusApiModel, is the one OnJoinTappedCallBack reads.
     */
    fun updateInStatus(param: UpdateStudentOnlineStatusGetRequestParam, callBack: ApiResponseCallBack<UpdateInStatusApiModel>) =
        onlineClassesDataContract.updateInStatus(param, callBack)
}
