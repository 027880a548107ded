/*
 * Lays out three children in a row at construction: back button, weighted title and right button.
 * Each button is a 56dp square that stays hidden until initialize shows it. initialize can run
 * again; each call resets the title, visibilities and listeners from the config. A back tap runs
 * the given listener or, by default, onBackPressed on the hosting activity.
 */
package com.prineren.shared.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prineren.essms.R

/**
 * The screen's top bar: a back button, the title and an optional right button, built in code.
 */
class ESSMSToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 56dp in pixels; it also sets the bar's minimum height, and a quarter of it pads the title.
     */
    private val size = (56 * resources.displayMetrics.density).toInt()
    private val backButton = button(R.drawable.ic_back)
    private val titleView = TextView(context)
    /**
     * Zero means no image until a RightButtonConfig supplies one.
     */
    private val rightButton = button(0)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = size
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        titleView.setTextColor(Color.WHITE)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setPadding(size / 4, 0, size / 4, 0)
        titleView.maxLines = 1
        addView(backButton, LayoutParams(size, size))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton, LayoutParams(size, size))
    }

    fun initialize(config: ToolbarConfig) {
        titleView.text = config.title
        backButton.visibility = if (config.showBackButton) View.VISIBLE else View.GONE
        // If the context is not an Activity, for example a wrapped one, the default back tap does
        // nothing.
        backButton.setOnClickListener(config.onBackButtonClicked ?: OnClickListener {
            (context as? Activity)?.onBackPressed()
        })
        val right = config.rightButtonConfig
        // Needs both the flag and a config; a config alone stays hidden, though its image and
        // listener are still set.
        rightButton.visibility = if (config.showRightButton && right != null) View.VISIBLE else View.GONE
        if (right != null) {
            rightButton.setImageResource(right.drawable)
            rightButton.setOnClickListener(right.onRightButtonClicked)
        }
    }

    private fun button(drawable: Int) = ImageView(context).apply {
        if (drawable != 0) setImageResource(drawable)
        scaleType = ImageView.ScaleType.CENTER
        visibility = View.GONE
    }

    data class ToolbarConfig(
        val title: String,
        val showBackButton: Boolean = false,
        val onBackButtonClicked: View.OnClickListener? = null,
        val showRightButton: Boolean = false,
        val rightButtonConfig: RightButtonConfig? = null
    )

    data class RightButtonConfig(val drawable: Int, val onRightButtonClicked: View.OnClickListener)
}
