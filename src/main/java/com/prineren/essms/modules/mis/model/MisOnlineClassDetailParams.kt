/*
 * Request body for getOnlineClassDetail: the caller's identity plus class, section and day.
 */
package com.prineren.essms.modules.mis.model

data class MisOnlineClassDetailParams(
    val userId: String,
    val deviceId: String,
    val authenticationId: String,
    val classId: String,
    val sectionId: String,
    val date: String
)
