package com.prineren.essms.common.views.multipleSelectItemView

import com.prineren.essms.common.views.mutlipleSelectSpinner.MultipleSelectSpinnerItem

/**
 * What a MultipleSelectItemView offers: "All <selectionFor>" (reported as allItemsId) or a choice
 * among items.
 */
data class MultipleSelectItemsItem(
    val allItemsId: String?,
    val selectionFor: String?,
    val items: List<MultipleSelectSpinnerItem>?,
    val searchHintText: String?
)
