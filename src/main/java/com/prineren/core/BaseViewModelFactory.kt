/*
 * A factory that ignores the requested class and returns what createViewModel builds, through an
 * unchecked cast.
 */
package com.prineren.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseViewModelFactory : ViewModelProvider.Factory {

    abstract fun createViewModel(): ViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
}
