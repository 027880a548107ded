/*
 * Holds the student row (view type 111, bound by MisOnlineClassStudentDataActivity), the reply
 * wrapping a possibly null list of such rows, and the request naming record, class and section.
 */
package com.prineren.essms.modules.mis.model

import com.prineren.core.BaseParams
import com.prineren.core.RecyclerViewListItem

data class MisOnlineClassStudentItem(val studentName: String?, val admissionNo: String?, val joined: Boolean) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType() = 111
}

data class MisOnlineClassStudentDataApiModel(val students: List<MisOnlineClassStudentItem>?)

data class MisOnlineClassStudentDataParams(val recordId: String, val classId: String, val sectionId: String) : BaseParams()
