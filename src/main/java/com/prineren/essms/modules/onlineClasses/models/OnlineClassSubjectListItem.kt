/*
 * A subject row with view type 109; getUnique returns the whole item, whose equals covers all four
 * fields.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.RecyclerViewListItem

data class OnlineClassSubjectListItem(
    val courseName: String,
    val courseCode: String,
    val printName: String,
    val subjectId: String
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 109
}
