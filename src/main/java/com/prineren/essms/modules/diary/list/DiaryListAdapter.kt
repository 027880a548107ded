/*
 * Recycler adapter that registers a single diary-row delegate under key 6. It hands the row
 * listener to that delegate so row actions reach the caller.
 */
package com.prineren.essms.modules.diary.list

import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.diary.views.DiaryListDelegate
import com.prineren.essms.modules.diary.views.DiaryListViewHolder

class DiaryListAdapter(private val listener: DiaryListViewHolder.DiaryListListeners) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[6] = DiaryListDelegate(listener)
    }
}
