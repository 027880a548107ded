/*
 * Lets the user choose between "all" items and a hand-picked subset via two radio buttons and a
 * multi-select spinner. initialize must run before use: it sets the labels, registers the radio
 * listener that hides or shows the spinner section, and loads the spinner. getSelectedIds later
 * reports either allItemsId or the spinner's chosen ids. setNewAllItemsId and setItems can change
 * these values after initialization.
 */
package com.prineren.essms.common.views.multipleSelectItemView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.prineren.essms.R
import com.prineren.essms.common.views.mutlipleSelectSpinner.MultiSpinnerSearch
import com.prineren.essms.common.views.mutlipleSelectSpinner.MultipleSelectSpinnerItem
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible
import kotlinx.android.synthetic.main.multiple_selection_item_view.view.*

class MultipleSelectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var view: View

    // Returned by getSelectedIds while the "all" option is checked; "-1" until initialize or
    // setNewAllItemsId sets it.
    private var allItemsId: String = "-1"

    init {
        view = View.inflate(context, R.layout.multiple_selection_item_view, this)
    }

    fun initialize(
        item: MultipleSelectItemsItem?,
        listener: MultiSpinnerSearch.SpinnerListener?,
        allItemsSelectedListener: MultipleSelectItemViewListeners?
    ) {
        // A null item, or one without an id, keeps the "-1" default.
        allItemsId = item?.allItemsId ?: "-1"
        view.multiple_selection_item_all_radioBtn.text = "All ${item?.selectionFor}"
        view.multiple_selection_items_radioBtn.text = "Selected ${item?.selectionFor}"
        view.multiple_selection_item_for_tv.text = item?.selectionFor

        // Fires only on a change of the checked button, so the "all" callback is not raised for a
        // button that was already checked before this listener was set.
        view.multiple_selection_item_radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.multiple_selection_item_all_radioBtn -> {
                    view.multiple_selection_items_ll.makeGone()
                    // Reads the field at click time, so an id set through setNewAllItemsId is what
                    // the listener receives.
                    allItemsSelectedListener?.onAllItemsRadioBtnSelected(allItemsId)
                }
                R.id.multiple_selection_items_radioBtn -> {
                    view.multiple_selection_items_ll.makeVisible()
                }
            }
        }

        // If the item or its list is null, the spinner is left as it was.
        item?.items?.let {
            view.multiple_selection_items_spinner.setItems(it, -1, listener)
        }

        view.multiple_selection_items_spinner.setHintText(item?.searchHintText)
    }

    fun setItems(items: List<MultipleSelectSpinnerItem>, listener: MultiSpinnerSearch.SpinnerListener?) {
        view.multiple_selection_items_spinner.setItems(items, -1, listener)
    }

    fun setNewAllItemsId(newId: String) {
        allItemsId = newId
    }

    // Example: with "all" checked and allItemsId "5", this returns "5". Otherwise, spinner ids [3,
    // 7] give "3,7", and an empty selection gives "". If neither button is checked, the spinner
    // branch is used.
    fun getSelectedIds(): String {
        return if (view.multiple_selection_item_all_radioBtn.isChecked)
            allItemsId
        else
            view.multiple_selection_items_spinner.getSelectedIds().joinToString(",")
    }

    interface MultipleSelectItemViewListeners {
        fun onAllItemsRadioBtnSelected(allItemsId: String)
    }
}
