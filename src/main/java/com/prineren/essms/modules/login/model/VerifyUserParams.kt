/*
 * Groups the user, authentication and device details sent when verifying a user.
 */
package com.prineren.essms.modules.login.model

data class VerifyUserParams(
    val userId: String,
    val deviceId: String,
    val authenticationId: String,
    val deviceType: String,
    val osName: String,
    val deviceModel: String,
)
