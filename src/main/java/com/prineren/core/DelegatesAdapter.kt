package com.prineren.core

import android.view.ViewGroup

/** An adapter with these delegates, one per view type. */
class DelegatesAdapter(private vararg val holders: Pair<Int, (ViewGroup) -> BaseViewHolder>) : BaseAdapter() {
    init {
        initDelegates()
    }

    override fun initDelegates() = delegates.putAll(holders)
}
