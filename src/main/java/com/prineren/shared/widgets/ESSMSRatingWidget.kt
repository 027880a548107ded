/*
 * Keeps five star TextViews and colours them by index, so rating n fills the indexes below n.
 * initialize paints the configured rating. Only when the config is editable does it install
 * listeners that repaint and report index + 1 as a Float; otherwise it removes them. No rating
 * field is kept, so the painted stars are the only record.
 */
package com.prineren.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Five stars; the first `rating` of them are filled. When editable, tapping the n-th star sets the
 * rating to n and reports it.
 */
class ESSMSRatingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stars = List(5) { TextView(context) }

    init {
        orientation = HORIZONTAL
        stars.forEach {
            it.text = "★"
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            addView(it)
        }
        showRating(0)
    }

    fun initialize(ratingConfig: AppRatingConfig, ratingListener: RatingListener?) {
        showRating(ratingConfig.rating)
        stars.forEachIndexed { index, star ->
            star.setOnClickListener(if (!ratingConfig.isEditable) null else OnClickListener {
                showRating(index + 1)
                ratingListener?.onRatingChanged((index + 1).toFloat())
            })
            star.isClickable = ratingConfig.isEditable
        }
    }

    private fun showRating(rating: Int) {
        // A rating above five fills every star; zero or a negative rating fills none.
        stars.forEachIndexed { index, star -> star.setTextColor(if (index < rating) FILLED else EMPTY) }
    }

    data class AppRatingConfig(val rating: Int, val isEditable: Boolean = true)

    interface RatingListener {
        fun onRatingChanged(rate: Float)
    }

    private companion object {
        /**
         * toInt keeps the ARGB bits of these literals, which exceed Int's positive range.
         */
        const val FILLED = 0xFFFFB300.toInt()
        const val EMPTY = 0xFFBDBDBD.toInt()
    }
}
