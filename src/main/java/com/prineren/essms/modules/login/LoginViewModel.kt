/*
 * Validates the login input, sends either fresh credentials or the stored session to the server,
 * and turns the reply into a saved session plus a DataFetchState posted to the activity's
 * LiveData. Both login and verifyUser route their replies through SessionCallBack, which saves or
 * clears the session. On success it then registers the device with its FCM token.
 */
package com.prineren.essms.modules.login

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.essms.common.ClientConstants
import com.prineren.essms.modules.login.model.DomainItem
import com.prineren.essms.modules.login.model.LoginApiModel
import com.prineren.essms.modules.login.model.LoginGetRequestParam
import com.prineren.essms.modules.login.model.RegisterDeviceParams
import com.prineren.essms.modules.login.model.VerifyUserParams
import com.prineren.essms.modules.onlineClasses.models.DeleteOnlineClassApiModel
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.sharedPrefs.SharedPrefsManager
import com.prineren.shared.states.DataFetchState

class LoginViewModel : BaseViewModel() {

    private val repository = LoginRepository(LoginDataContract.get())

    private val deviceType = "Android"
    /**
     * Sent with every request; for example, release 14 yields "Android 14".
     */
    private val osName = "Android ${Build.VERSION.RELEASE}"

    val domains: List<DomainItem> = ClientConstants.domains

    /**
     * Recomputed on each read: three domains give true, a single domain gives false.
     */
    val showsBranchPicker: Boolean
        get() = domains.size > 1

    fun login(username: String, password: String, domain: DomainItem, stateMachine: MutableLiveData<DataFetchState>) {
        // The branch check runs first, so an empty branch code reports the branch message even
        // when both fields are blank. isBlank also rejects whitespace-only input such as "   ".
        when {
            domain.code.isEmpty() -> return stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "Please select your branch")))
            username.isBlank() || password.isBlank() ->
                return stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "Please enter username and password")))
        }
        stateMachine.postValue(DataFetchState.Loading)
        // Only the username is trimmed; the password is sent exactly as typed.
        val params = LoginGetRequestParam(username.trim(), password, appControllerContract.deviceId(), deviceType, osName, Build.MODEL)
        repository.login(params, SessionCallBack(domain.code, stateMachine))
    }

    fun verifyUser(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        val params = VerifyUserParams(
            appControllerContract.userId, appControllerContract.deviceId(), appControllerContract.authenticationId,
            deviceType, osName, Build.MODEL
        )
        // Passes the stored domain, so the session saved again on success keeps the same branch.
        repository.verifyUser(params, SessionCallBack(SharedPrefsManager.getString(SharedPrefsManager.DOMAIN), stateMachine))
    }

    /**
     * It is an inner class so it can call the view model's registerDevice; the domain it holds is
     * written into the session on success.
     */
    private inner class SessionCallBack(
        private val domain: String,
        private val stateMachine: MutableLiveData<DataFetchState>
    ) : ApiResponseCallBack<LoginApiModel> {
        override fun onSuccess(response: LoginApiModel?) {
            // A null reply, or one lacking either id, counts as a refusal; the server's message is
            // shown when present.
            if (response?.userId == null || response.authenticationId == null) {
                SharedPrefsManager.clearSession()
                stateMachine.postValue(DataFetchState.Error(StandardizedError(message = response?.message ?: "Login failed")))
                return
            }
            // The other nullable fields are stored as empty strings.
            SharedPrefsManager.saveSession(
                mapOf(
                    SharedPrefsManager.USER_ID to response.userId,
                    SharedPrefsManager.AUTHENTICATION_ID to response.authenticationId,
                    SharedPrefsManager.SCHOOL_ID to response.schoolId.orEmpty(),
                    SharedPrefsManager.STUDENT_ID to response.studentId.orEmpty(),
                    SharedPrefsManager.USER_TYPE to response.userType.orEmpty(),
                    SharedPrefsManager.USER_NAME to response.name.orEmpty(),
                    SharedPrefsManager.DOMAIN to domain
                )
            )
            // Registration is fire and forget: Success is posted without waiting for the
            // registration reply.
            registerDevice()
            stateMachine.postValue(DataFetchState.Success)
        }

        override fun onError(standardizedError: StandardizedError) {
            // A transport error also wipes the stored session.
            SharedPrefsManager.clearSession()
            stateMachine.postValue(DataFetchState.Error(standardizedError))
        }
    }

    private fun registerDevice() {
        val params = RegisterDeviceParams(
            SharedPrefsManager.getFcmToken(), appControllerContract.userId, appControllerContract.deviceId(),
            appControllerContract.authenticationId, deviceType, osName, Build.MODEL
        )
        // Both outcomes are ignored, so registration never affects the login state.
        repository.registerDevice(params, object : ApiResponseCallBack<DeleteOnlineClassApiModel> {
            override fun onSuccess(response: DeleteOnlineClassApiModel?) {}
            override fun onError(standardizedError: StandardizedError) {}
        })
    }
}
