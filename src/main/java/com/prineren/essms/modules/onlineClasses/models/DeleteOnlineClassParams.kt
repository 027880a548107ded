/*
 * Names the online-class record to delete, on top of BaseParams.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

data class DeleteOnlineClassParams(
    val recordId: String
) : BaseParams()
