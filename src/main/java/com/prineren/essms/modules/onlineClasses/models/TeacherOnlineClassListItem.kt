/*
 * A teacher's online-class row with view type 110. Every field is kept as text, including the
 * meeting username and password, and getUnique returns the whole item.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.RecyclerViewListItem

data class TeacherOnlineClassListItem(
    val topicName: String,
    val classSection: String,
    val username: String,
    val password: String,
    val onlineClassUrl: String,
    val recordId: String,
    val classTime: String,
    val includeAttendance: String,
    val creationDate: String,
    val groupName: String,
    val subjectName: String
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 110
}
