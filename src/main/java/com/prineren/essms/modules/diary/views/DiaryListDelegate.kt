/*
 * Wraps creation of a diary list row holder as a function object, so it can be registered wherever
 * a (ViewGroup) -> BaseViewHolder factory is expected, with the listener captured once.
 */
package com.prineren.essms.modules.diary.views

import android.view.ViewGroup
import com.prineren.core.BaseViewHolder

class DiaryListDelegate(private val listener: DiaryListViewHolder.DiaryListListeners) : (ViewGroup) -> BaseViewHolder {
    override fun invoke(parent: ViewGroup): BaseViewHolder = DiaryListViewHolder(parent, listener)
}
