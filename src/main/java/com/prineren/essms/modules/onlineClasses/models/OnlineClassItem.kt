/*
 * A student's online-class row. View type 108 is the key StudentOnlineClassesActivity maps to
 * OnlineClassViewHolder, and getUnique returns the item itself.
 */
package com.prineren.essms.modules.onlineClasses.models

import com.prineren.core.RecyclerViewListItem

data class OnlineClassItem(
    val subjectName: String,
    val topicName: String,
    val teacherName: String,
    val classDateTime: String,
    val detail: String,
    val classUrl: String,
    val recordId: String,
    val isLocked: Boolean
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 108
}
