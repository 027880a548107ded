/*
 * Builds one TextView child per TabItem and keeps child order equal to list order; showSelection
 * relies on this when it colours child i from tabs[i]. A tap marks only that tab selected,
 * repaints, then reports it. Selection lives on the TabItem objects, so any selected flags the
 * caller set beforehand are shown by the first paint.
 */
package com.prineren.shared.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prineren.essms.R

/**
 * A row of tabs of equal width; the selected one is filled with the primary colour.
 */
class AppTabsViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tabs: List<TabItem> = emptyList()

    init {
        orientation = HORIZONTAL
    }

    fun initialize(tabs: List<TabItem>, onTabSelected: (TabItem) -> Unit) {
        this.tabs = tabs
        removeAllViews()
        // 8dp converted to pixels, for example 24 px at density 3.
        val padding = (8 * resources.displayMetrics.density).toInt()
        tabs.forEach { tab ->
            val view = TextView(context)
            view.text = tab.title
            view.gravity = Gravity.CENTER
            view.setPadding(padding, padding, padding, padding)
            view.setOnClickListener {
                // Compares by identity, so two tabs with equal titles stay distinct.
                this.tabs.forEach { it.selected = it === tab }
                showSelection()
                onTabSelected(tab)
            }
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        showSelection()
    }

    private fun showSelection() {
        val primary = ContextCompat.getColor(context, R.color.colorPrimary)
        tabs.forEachIndexed { index, tab ->
            val view = getChildAt(index) as TextView
            view.setBackgroundColor(if (tab.selected) primary else Color.TRANSPARENT)
            view.setTextColor(if (tab.selected) Color.WHITE else primary)
        }
    }

    class TabItem(val title: String, val tag: Int) {
        var selected: Boolean = false

        var isSelected: Boolean
            get() = selected
            /**
             * Renamed so its JVM setter does not clash with the setSelected generated for the
             * selected property.
             */
            @JvmName("setIsSelected")
            set(value) {
                selected = value
            }
    }
}
