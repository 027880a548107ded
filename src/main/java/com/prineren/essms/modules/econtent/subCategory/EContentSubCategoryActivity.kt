/*
 * Reuses the category grid screen to show the sub-categories of one category, given by an
 * EContentListExtra whose title also becomes the screen title. Tapping a tile opens
 * EContentListActivity with a copy of that extra in which only subCategoryId and title are
 * replaced, so the category id and other fields carry over.
 */
package com.prineren.essms.modules.econtent.subCategory

import android.content.Intent
import androidx.activity.viewModels
import com.prineren.core.factory
import com.prineren.essms.modules.econtent.category.EContentCategoryActivity
import com.prineren.essms.modules.econtent.list.EContentListActivity
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.essms.navigation.EContentListExtra

class EContentSubCategoryActivity : EContentCategoryActivity() {

    private val viewModel: EContentSubCategoryViewModel by viewModels {
        factory { EContentSubCategoryViewModel(intent.getParcelableExtra(EContentListExtra.extraKey)!!) }
    }

    override val items get() = viewModel.items

    override val screenTitle get() = viewModel.extra.title

    override fun onRefresh() = viewModel.getSubCategories(stateMachine)

    override fun onGridItemClicked(item: EContentGridItem) = startActivity(Intent(this, EContentListActivity::class.java)
        .putExtra(EContentListExtra.extraKey, viewModel.extra.copy(subCategoryId = item.id, title = item.name)))
}
