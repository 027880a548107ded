/*
 * Holds the class, section, session, topic, date range and page number sent to request a diary
 * list.
 */
package com.prineren.essms.modules.diary.model

import com.prineren.core.BaseParams

data class DiaryListParams(
    val userType:String,
    var pageno: Int,
    var classId: String,
    var sectionId: String,
    val referredBy: String,
    var fromDate: String,
    var toDate: String,
    var sessionId: String,
    var topicId : String
) : BaseParams()
