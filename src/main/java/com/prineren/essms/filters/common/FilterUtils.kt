/*
 * Turns each DateFilterTags entry into a tab item with its title and tag, in declaration order.
 */
package com.prineren.essms.filters.common

import com.prineren.shared.widgets.AppTabsViewWidget

object FilterUtils {
    fun getDateFilters(): List<AppTabsViewWidget.TabItem> =
        DateFilterTags.values().map { AppTabsViewWidget.TabItem(it.title, it.tag) }
}
