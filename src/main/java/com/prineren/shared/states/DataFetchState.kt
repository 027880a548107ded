/*
 * Load status of a fetch: Loading, Success, or Error carrying the StandardizedError to display.
 */
package com.prineren.shared.states

import com.prineren.shared.error.StandardizedError

sealed class DataFetchState {
    object Loading : DataFetchState()
    object Success : DataFetchState()
    class Error(standardizedError: StandardizedError) : DataFetchState() {
        val error = standardizedError
    }
}
