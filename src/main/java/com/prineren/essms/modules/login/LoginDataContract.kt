/*
 * Declares the three login-module server calls, and get() supplies a default implementation that
 * posts each one to its own endpoint name through ApiClient. login and verifyUser decode into
 * LoginApiModel, while registerDevice decodes into DeleteOnlineClassApiModel from the
 * online-classes module.
 */
package com.prineren.essms.modules.login

import com.prineren.essms.modules.login.model.LoginApiModel
import com.prineren.essms.modules.login.model.LoginGetRequestParam
import com.prineren.essms.modules.login.model.RegisterDeviceParams
import com.prineren.essms.modules.login.model.VerifyUserParams
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassApiModel
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface LoginDataContract {
    fun login(params: LoginGetRequestParam, callBack: ApiResponseCallBack<LoginApiModel>)
    fun verifyUser(params: VerifyUserParams, callBack: ApiResponseCallBack<LoginApiModel>)
    fun registerDevice(params: RegisterDeviceParams, callBack: ApiResponseCallBack<DeleteOnlineClassApiModel>)

    companion object {
        // get() creates a fresh, stateless object on each call; LoginViewModel builds its
        // repository from it.
        fun get(): LoginDataContract = object : LoginDataContract {
            override fun login(params: LoginGetRequestParam, callBack: ApiResponseCallBack<LoginApiModel>) =
                ApiClient.post("login", params, LoginApiModel::class.java, callBack)

            override fun verifyUser(params: VerifyUserParams, callBack: ApiResponseCallBack<LoginApiModel>) =
                ApiClient.post("verifyUser", params, LoginApiModel::class.java, callBack)

            // Only the response class is shared with online-class deletion; the endpoint itself is
            // registerDevice.
            override fun registerDevice(params: RegisterDeviceParams, callBack: ApiResponseCallBack<DeleteOnlineClassApiModel>) =
                ApiClient.post("registerDevice", params, DeleteOnlineClassApiModel::class.java, callBack)
        }
    }
}
