package com.prineren.essms.modules.econtent.list

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.econtent.detail.EContentDetailActivity
import com.prineren.essms.navigation.EContentDetailExtra
import com.prineren.essms.navigation.EContentListExtra

class EContentListActivity : EContentBaseActivity(), EContentListViewHolder.EContentListItemListeners {

    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = EContentListViewModel(intent.getParcelableExtra(EContentListExtra.extraKey)!!)
    }

    private val viewModel: EContentListViewModel by viewModels { factory }

    private val adapter by lazy { EContentListAdapter(this) }

    override val items get() = viewModel.items

    override val screenTitle get() = viewModel.title

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getList(stateMachine)

    // Back from a detail, the opened entry now shows as read.
    override fun onRestart() {
        super.onRestart()
        onRefresh()
    }

    override fun onListItemClicked(id: String, title: String) {
        startActivity(Intent(this, EContentDetailActivity::class.java)
            .putExtra(EContentDetailExtra.extraKey, EContentDetailExtra(id)))
    }
}
