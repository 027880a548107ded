/*
 * Adds a required classDate string to the fields inherited from BaseParams.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.BaseParams

data class GetOnlineClassesGetRequestParam(
    val classDate : String,
) : BaseParams()
