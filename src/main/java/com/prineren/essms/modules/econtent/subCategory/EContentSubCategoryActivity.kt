package com.prineren.essms.modules.econtent.subCategory

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.econtent.category.EContentGridAdapter
import com.prineren.essms.modules.econtent.category.EContentGridViewHolder
import com.prineren.essms.modules.econtent.list.EContentListActivity
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.essms.navigation.EContentListExtra

class EContentSubCategoryActivity : EContentBaseActivity(), EContentGridViewHolder.EContentGridListener {

    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() =
            EContentSubCategoryViewModel(intent.getParcelableExtra(EContentListExtra.extraKey)!!)
    }

    private val viewModel: EContentSubCategoryViewModel by viewModels { factory }

    private val adapter by lazy { EContentGridAdapter(this) }

    override val items get() = viewModel.items

    override val screenTitle get() = viewModel.extra.title

    override fun getLayoutManager() = GridLayoutManager(this, 2)

    override fun getListAdapter() = adapter

    override fun showDivider() = false

    override fun onRefresh() = viewModel.getSubCategories(stateMachine)

    override fun onGridItemClicked(item: EContentGridItem) {
        startActivity(Intent(this, EContentListActivity::class.java)
            .putExtra(EContentListExtra.extraKey, viewModel.extra.copy(subCategoryId = item.id, title = item.name)))
    }
}
