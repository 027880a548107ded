/*
 * A notification row from the getNotifications response, keyed by itself and reporting view type
 * 82.
 */
package com.prineren.essms.modules.notifications.model

import com.prineren.core.RecyclerViewListItem

data class NotificationItem(
        val title: String?,
        val detail: String?,
        val clickAction: String?,
        val params: String?
) : RecyclerViewListItem {
    override fun getUnique() = this

    override fun getViewType() = 82
}
