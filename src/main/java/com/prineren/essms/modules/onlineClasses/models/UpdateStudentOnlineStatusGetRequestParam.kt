/*
 * Wraps a single record id, held as a string, in a BaseParams subclass.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

data class UpdateStudentOnlineStatusGetRequestParam(
    val recordId: String,
) : BaseParams()
