package com.prineren.shared.utils

import android.content.Context
import com.prineren.shared.error.StandardizedError

/**
 * The call form of Context.displayError. It lives in its own file because both compile to the
 * same JVM signature.
 */
fun displayError(context: Context, error: StandardizedError) = context.displayError(error)
