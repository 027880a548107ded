/*
 * Request for one page of homework; pageNo is the page being asked for.
 */
package com.prineren.essms.modules.homework.model

data class HomeworkListGetRequestParam(
    val userId: String,
    val deviceId: String,
    val authId: String,
    val studentId: String,
    val userType: String,
    val pageNo: Int
)
