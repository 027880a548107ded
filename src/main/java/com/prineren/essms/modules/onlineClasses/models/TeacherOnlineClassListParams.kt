/*
 * Groups ten string filter values (subject, session, stream, class, section, group and two date
 * ranges) into a BaseParams subclass; only subjectId is read-only.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

data class TeacherOnlineClassListParams (
    val subjectId: String,
    var sessionId: String,
    var streamId: String,
    var classId: String,
    var sectionId: String,
    var groupId: String,
    var creationFromDate: String,
    var creationToDate: String,
    var classFromDate: String,
    var classToDate: String,
    ):BaseParams()
