package com.prineren.essms.modules.econtent.category

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.essms.modules.econtent.subCategory.EContentSubCategoryActivity
import com.prineren.essms.navigation.EContentListExtra

class EContentCategoryActivity : EContentBaseActivity(), EContentGridViewHolder.EContentGridListener {

    private val viewModel: EContentCategoryViewModel by viewModels()

    private val adapter by lazy { EContentGridAdapter(this) }

    override val items get() = viewModel.items

    override val screenTitle = "E-Content"

    override fun getLayoutManager() = GridLayoutManager(this, 2)

    override fun getListAdapter() = adapter

    override fun showDivider() = false

    override fun onRefresh() = viewModel.getCategories(stateMachine)

    // The sub-category screen gets the list extra without its sub-category, which it fills in.
    override fun onGridItemClicked(item: EContentGridItem) {
        startActivity(Intent(this, EContentSubCategoryActivity::class.java)
            .putExtra(EContentListExtra.extraKey, EContentListExtra(item.id, "", item.name)))
    }
}
