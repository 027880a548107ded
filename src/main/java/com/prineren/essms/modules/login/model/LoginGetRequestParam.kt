/*
 * Holds the credentials and device details sent with a login request.
 */
package com.prineren.essms.modules.login.model

data class LoginGetRequestParam(
    val username: String,
    val password: String,
    val deviceId: String,
    val deviceType: String,
    val osName: String,
    val deviceModel: String,
)
