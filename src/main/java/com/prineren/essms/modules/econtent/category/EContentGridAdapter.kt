package com.prineren.essms.modules.econtent.category

import com.prineren.core.BaseAdapter

class EContentGridAdapter(private val listener: EContentGridViewHolder.EContentGridListener) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[100] = { parent -> EContentGridViewHolder(parent, listener) }
    }
}
