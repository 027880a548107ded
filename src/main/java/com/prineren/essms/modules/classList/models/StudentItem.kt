/*
 * Display row for one student whose fields are all non-null strings, so missing API values show as
 * empty text. It reports view type 84 and returns itself from getUnique.
 */
package com.prineren.essms.modules.classList.models

import com.prineren.core.RecyclerViewListItem

data class StudentItem(val studentName: String, val studentImage: String, val admissionNo: String, val fatherName: String,
                       val fatherContact: String, val motherName: String, val motherContact: String, val address: String,
                       val dateOfJoining: String, val dateOfAdmission: String):
    RecyclerViewListItem {
    override fun getViewType(): Int = 84
    override fun getUnique() = this
}
