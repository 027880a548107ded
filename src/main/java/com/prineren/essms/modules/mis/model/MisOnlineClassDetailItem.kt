/*
 * A display row built by MisTransformers. View type 107 is the key MisOnlineClassDetailActivity's
 * adapter maps to its view holder, and getUnique returns the item itself.
 */
package com.prineren.essms.modules.mis.model

import com.prineren.core.RecyclerViewListItem

data class MisOnlineClassDetailItem(
    val recordId: String,
    val subjectName: String,
    val topicName: String,
    val totalStudents: String?,
    val inStudents: String?,
    val fromTime: String?,
    val toTime: String?,
    val isLocked: Boolean,
    val link: String
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType(): Int = 107
}
