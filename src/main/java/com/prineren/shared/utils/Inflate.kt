package com.prineren.shared.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * The call form of ViewGroup.inflate. It lives in its own file because both compile to the same
 * JVM signature.
 */
fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View = parent.inflate(layout)
