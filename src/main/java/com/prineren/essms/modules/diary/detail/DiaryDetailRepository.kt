/*
 * Forwards diary-detail requests unchanged to the injected data contract, so callers can swap in
 * another implementation.
 */
package com.prineren.essms.modules.diary.detail

import com.prineren.essms.modules.diary.model.DiaryDetailApiModel
import com.prineren.essms.modules.diary.model.DiaryDetailParams
import com.prineren.remote.ApiResponseCallBack

class DiaryDetailRepository(private val dataContract: DiaryDetailDataContract) {
    fun getDiaryDetail(params: DiaryDetailParams, callBack: ApiResponseCallBack<DiaryDetailApiModel>) =
        dataContract.getDiaryDetail(params, callBack)
}
