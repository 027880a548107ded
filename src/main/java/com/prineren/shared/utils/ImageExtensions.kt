/*
 * Loads an image URL into this ImageView with Glide, optionally cropped to a circle.
 */
package com.prineren.shared.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.prineren.essms.R

/** Shows placeholder until imageUrl has loaded, and also when the load fails. */
fun ImageView.setImageRes(
    context: Context,
    placeholder: Int = R.drawable.ic_placeholder,
    imageUrl: String? = null,
    isCircular: Boolean = false
) {
    if (imageUrl.isNullOrEmpty()) {
        // Clearing any pending Glide load first stops an earlier request from later replacing the
        // placeholder.
        Glide.with(context).clear(this)
        setImageResource(placeholder)
        return
    }
    val request = Glide.with(context).load(imageUrl).placeholder(placeholder).error(placeholder)
    (if (isCircular) request.circleCrop() else request).into(this)
}
