package com.prineren.essms.modules.diary.model

import com.google.gson.annotations.SerializedName

data class UploadDiaryApiModel(@SerializedName("ResultInfo") val resultInfo: List<ResultInfo>?) {
    data class ResultInfo(val msgout: String?, val result: Int?)
}
