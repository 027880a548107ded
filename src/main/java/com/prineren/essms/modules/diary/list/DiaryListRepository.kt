/*
 * Forwards diary-list requests unchanged to the injected data contract, so the network layer can
 * be replaced.
 */
package com.prineren.essms.modules.diary.list

import com.prineren.essms.modules.diary.model.DiaryListApiModel
import com.prineren.essms.modules.diary.model.DiaryListParams
import com.prineren.remote.ApiResponseCallBack

class DiaryListRepository(private val dataContract: DiaryListDataContract) {
    fun getDiaries(params: DiaryListParams, callBack: ApiResponseCallBack<DiaryListApiModel>) =
        dataContract.getDiaries(params, callBack)
}
