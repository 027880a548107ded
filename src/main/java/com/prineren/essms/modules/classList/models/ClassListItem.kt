/*
 * Display row for one class section, holding the combined label and its ids as strings.
 */
package com.prineren.essms.modules.classList.models

import com.prineren.core.RecyclerViewListItem

data class ClassListItem(val className: String, val classId: String, val sectionId: String):RecyclerViewListItem {
    override fun getViewType(): Int = 83
    override fun getUnique() = this
}
