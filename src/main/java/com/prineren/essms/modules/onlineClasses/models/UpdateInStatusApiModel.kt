package com.prineren.essms.modules.onlineClasses.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to marking a student in to an online class; the same "ResultInfo" shape as the delete
 * reply.
 */
data class UpdateInStatusApiModel(
    @SerializedName("ResultInfo")
    val resultInfo: List<DeleteOnlineClassApiModel.ResultInfo>?
)
