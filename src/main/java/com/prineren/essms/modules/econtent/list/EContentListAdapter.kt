package com.prineren.essms.modules.econtent.list

import com.prineren.core.BaseAdapter

class EContentListAdapter(private val listeners: EContentListViewHolder.EContentListItemListeners) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[101] = { parent -> EContentListViewHolder(parent, listeners) }
    }
}
