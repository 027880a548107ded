/*
 * Gson maps a JSON object holding a ResultInfo array onto this model, with one entry per array
 * element.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.google.gson.annotations.SerializedName

data class AddOnlineClassApiModel(
    @SerializedName("ResultInfo")
    val resultInfo: List<ResultInfo>
) {
    /**
     * Both fields are nullable, so a missing msgout or result key gives null.
     */
    data class ResultInfo(
        @SerializedName("msgout")
        val msgout: String?,
        @SerializedName("result")
        val result: Int?
    )
}
