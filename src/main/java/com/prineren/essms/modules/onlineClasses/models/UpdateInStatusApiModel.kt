/*
 * The in-status update reply: a nullable list that reuses DeleteOnlineClassApiModel's ResultInfo
 * entries.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.google.gson.annotations.SerializedName

data class UpdateInStatusApiModel(
    @SerializedName("ResultInfo")
    val resultInfo: List<DeleteOnlineClassApiModel.ResultInfo>?
)
