package com.prineren.essms.filters.common

import com.prineren.shared.widgets.AppTabsViewWidget

object FilterUtils {
    /**
     * A new, unselected tab for each day filter, in the order DateFilterTags declares them.
     */
    fun getDateFilters(): List<AppTabsViewWidget.TabItem> =
        DateFilterTags.values().map { AppTabsViewWidget.TabItem(it.title, it.tag) }
}
