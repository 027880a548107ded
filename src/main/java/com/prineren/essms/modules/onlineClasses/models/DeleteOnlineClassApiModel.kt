/*
 * Gson maps a JSON object holding a ResultInfo array onto this model, with the same shape as the
 * add model.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.google.gson.annotations.SerializedName

data class DeleteOnlineClassApiModel(
    @SerializedName("ResultInfo")
    val resultInfo: List<ResultInfo>
) {
    /**
     * A missing msgout or result key deserializes as null.
     */
    data class ResultInfo(
        @SerializedName("msgout")
        val msgout: String?,
        @SerializedName("result")
        val result: Int?
    )
}
