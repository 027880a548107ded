/*
 * Main-thread result of ApiClient.post: a parsed body, possibly null, or an error.
 */
package com.prineren.remote

import com.prineren.shared.error.StandardizedError

interface ApiResponseCallBack<T> {
    fun onSuccess(response: T?)
    fun onError(standardizedError: StandardizedError)
}
