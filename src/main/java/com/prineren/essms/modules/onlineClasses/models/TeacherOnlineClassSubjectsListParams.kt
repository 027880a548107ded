/*
 * Request params that add no fields of their own to BaseParams.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

class TeacherOnlineClassSubjectsListParams : BaseParams()
