package com.prineren.core

import com.prineren.shared.appController.AppControllerContract

/** The signed-in session, sent with every request body that extends this class. */
open class BaseParams {
    @Transient
    private val session = AppControllerContract.get()
    val userId: String = session.userId
    val authenticationId: String = session.authenticationId
    val deviceId: String = session.deviceId()
    val schoolId: String = session.schoolId
    val studentId: String = session.studentId
}
