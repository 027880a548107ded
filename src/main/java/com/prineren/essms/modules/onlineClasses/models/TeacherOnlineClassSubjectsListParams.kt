package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

/**
 * No fields of its own: the subjects are those of the signed-in teacher.
 */
class TeacherOnlineClassSubjectsListParams : BaseParams()
