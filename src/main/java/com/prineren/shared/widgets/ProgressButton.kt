/*
 * Stacks a full-width AppCompatButton with a centred ProgressBar and copies android:text from the
 * layout attributes onto the button.
 */
package com.prineren.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton

/**
 * A button with a spinner over it. The text comes from android:text in the layout.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button = AppCompatButton(context)
    private val progressBar = ProgressBar(context)

    init {
        // Reads only android:text; if the attribute is missing, the button shows no text.
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        button.text = values.getText(0)
        values.recycle()
        progressBar.visibility = View.GONE
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Each call replaces the earlier click action rather than adding to it.
     */
    fun performClick(action: () -> Unit) {
        button.setOnClickListener {
            button.isEnabled = false
            progressBar.visibility = View.VISIBLE
            // The button stays disabled and the spinner visible while action runs; finally
            // restores both even if action throws, and the exception still propagates.
            try {
                action()
            } finally {
                progressBar.visibility = View.GONE
                button.isEnabled = true
            }
        }
    }
}
