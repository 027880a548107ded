/*
 * Carries the token, login, authentication and device details used to register a device.
 */
package com.prineren.essms.modules.login.model

data class RegisterDeviceParams(
    val tokenId: String,
    val loginId: String,
    val deviceId: String,
    val authenticationId: String,
    val deviceType: String,
    val osName: String,
    val deviceModel: String,
)
