package com.prineren.essms.modules.login.model

import com.google.gson.annotations.SerializedName

/** The signed-in user; a refused sign-in carries only the message. */
data class LoginApiModel(
    @SerializedName("UserId") val userId: String?,
    @SerializedName("AuthenticationId") val authenticationId: String?,
    @SerializedName("SchoolId") val schoolId: String?,
    @SerializedName("StudentId") val studentId: String?,
    @SerializedName("UserType") val userType: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Message") val message: String?
)
