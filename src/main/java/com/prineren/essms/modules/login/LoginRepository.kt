/*
 * Forwards login, session verification and device registration unchanged to the LoginDataContract
 * it is built with, so LoginViewModel depends on the repository while the transport stays behind
 * the contract.
 */
package com.prineren.essms.modules.login

import com.prineren.essms.modules.login.model.LoginApiModel
import com.prineren.essms.modules.login.model.LoginGetRequestParam
import com.prineren.essms.modules.login.model.RegisterDeviceParams
import com.prineren.essms.modules.login.model.VerifyUserParams
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassApiModel
import com.prineren.remote.ApiResponseCallBack

/**
 * No caching or mapping happens here; results reach the caller only through each callBack.
 */
class LoginRepository(private val dataContract: LoginDataContract) {
    fun login(params: LoginGetRequestParam, callBack: ApiResponseCallBack<LoginApiModel>) =
        dataContract.login(params, callBack)

    fun verifyUser(params: VerifyUserParams, callBack: ApiResponseCallBack<LoginApiModel>) =
        dataContract.verifyUser(params, callBack)

    fun registerDevice(params: RegisterDeviceParams, callBack: ApiResponseCallBack<DeleteOnlineClassApiModel>) =
        dataContract.registerDevice(params, callBack)
}
