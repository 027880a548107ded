/*
 * Shows an app logo either inside a round background or as a full image, inside a view that
 * inflates its own layout into itself. Callers build the view, then call initialize with an item,
 * and the item's type decides which of the two image views is visible and which one gets the icon
 * resource.
 */
package com.prineren.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.prineren.shared.R
import com.prineren.shared.models.AppLogoImageItem
import com.prineren.shared.models.AppLogoType
import com.prineren.shared.utils.setImageRes

class AppLogoImageView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, set, defStyleAttr) {

    private val view: View

    init {
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns it, so later findViewById calls search these children.
        this.view = View.inflate(context, R.layout.app_logo_image_view, this)
    }

    fun initialize(item: AppLogoImageItem) {
        // Any type other than ROUND or FULL sets no icon and leaves visibility as the layout
        // declares it.
        when (item.type) {
            AppLogoType.ROUND -> setupRoundLogoType(item.icon)
            AppLogoType.FULL -> setupFullLogoType(item.icon)
            else -> {}
        }
    }

    private fun setupFullLogoType(icon: Int) {
        this.view.findViewById<RelativeLayout>(R.id.app_logo_image_view_round_bg).visibility = View.GONE
        this.view.findViewById<ImageView>(R.id.app_logo_image_view_full).visibility = View.VISIBLE
        this.view.findViewById<ImageView>(R.id.app_logo_image_view_full).setImageRes(context, icon)
    }

    private fun setupRoundLogoType(icon: Int) {
        this.view.findViewById<RelativeLayout>(R.id.app_logo_image_view_round_bg).visibility = View.VISIBLE
        this.view.findViewById<ImageView>(R.id.app_logo_image_view_full).visibility = View.GONE
        // The icon goes to the image inside the round background, not to the full image hidden
        // just above.
        this.view.findViewById<ImageView>(R.id.app_logo_image_view_round).setImageRes(context, icon)
    }
}
