/*
 * Converts the MIS online-class detail reply into list rows, one per entry, keeping the reply's
 * order.
 */
package com.prineren.essms.modules.mis

import com.prineren.essms.modules.mis.model.MisOnlineClassDetailApiModel
import com.prineren.essms.modules.mis.model.MisOnlineClassDetailItem

object MisTransformers {
    fun transformMisOnlineClassDetailApiModelToItems(apiModel: MisOnlineClassDetailApiModel): List<MisOnlineClassDetailItem> {
        // recordId becomes text and missing names and link become empty. A missing isLocked counts
        // as locked, while counts and times stay nullable.
        return apiModel.onlineClassDetails.map {
            MisOnlineClassDetailItem(
                it.recordId.toString(), it.subjectName ?: "", it.topicName ?: "",
                it.totalStudents, it.inStudents, it.fromTime, it.toTime,
                it.isLocked ?: true, it.link ?: ""
            )
        }
    }
}
