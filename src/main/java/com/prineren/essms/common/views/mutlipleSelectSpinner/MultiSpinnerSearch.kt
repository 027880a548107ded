/*
 * A text view that works as a multi-select spinner. setItems installs the choices and a listener.
 * The text shows the selected names joined by commas, or the hint when nothing is selected. A tap
 * opens a checkbox dialog; OK writes the ticks back to the items, refreshes the text and reports
 * the selection.
 */
package com.prineren.essms.common.views.mutlipleSelectSpinner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

/** Shows the hint, or the names chosen; a tap opens a dialog to tick items. */
class MultiSpinnerSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var items: List<MultipleSelectSpinnerItem> = emptyList()
    private var listener: SpinnerListener? = null
    private var hintLabel: String? = null

    init {
        setOnClickListener { openDialog() }
    }

    fun setItems(items: List<MultipleSelectSpinnerItem>, position: Int, listener: SpinnerListener?) {
        this.items = items
        this.listener = listener
        // Marks the item at position as selected without clearing the others; an out-of-range
        // position, such as -1, selects nothing.
        items.getOrNull(position)?.isSelected = true
        showSelection()
    }

    fun setHintText(hintText: String?) {
        hintLabel = hintText
        showSelection()
    }

    /**
     * Uses strId when it is not empty, otherwise the numeric id as text: id 42 with an empty strId
     * gives "42".
     */
    fun getSelectedIds(): List<String> = items.filter { it.isSelected }.map { it.strId.ifEmpty { "${it.id}" } }

    private fun showSelection() {
        val names = items.filter { it.isSelected }.joinToString(", ") { it.name }
        text = if (names.isEmpty()) hintLabel.orEmpty() else names
    }

    private fun openDialog() {
        // The dialog edits this copy only, so Cancel or dismissing the dialog leaves the items'
        // selection unchanged.
        val checked = items.map { it.isSelected }.toBooleanArray()
        AlertDialog.Builder(context)
            .setTitle(hintLabel)
            .setMultiChoiceItems(items.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("OK") { _, _ ->
                items.forEachIndexed { i, item -> item.isSelected = checked[i] }
                showSelection()
                listener?.onItemsSelected(items.filter { it.isSelected })
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    interface SpinnerListener {
        fun onItemsSelected(items: List<MultipleSelectSpinnerItem>)
    }
}
