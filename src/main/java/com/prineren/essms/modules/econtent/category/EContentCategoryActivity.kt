/*
 * Shows e-content categories in a two-column grid and opens the sub-category screen with the
 * tapped item's id and name. It builds on the base screen: it supplies the title, the holder for
 * view type 100 and items from its view model, and starts the load in onRefresh.
 */
package com.prineren.essms.modules.econtent.category

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.essms.modules.econtent.subCategory.EContentSubCategoryActivity
import com.prineren.essms.navigation.EContentListExtra

/** The category grid; the sub-category grid extends it. */
open class EContentCategoryActivity : EContentBaseActivity(), EContentGridViewHolder.EContentGridListener {

    private val viewModel: EContentCategoryViewModel by viewModels()

    /**
     * A getter rather than a copy, so each Success reads the view model's latest list.
     */
    override val items get() = viewModel.items

    override val screenTitle get() = "E-Content"

    /**
     * The holder lambda captures this activity as the tap listener.
     */
    override val holders = mapOf(100 to { p: ViewGroup -> EContentGridViewHolder(p, this) })

    /**
     * Overrides the base's linear layout with a two-column grid.
     */
    override fun getLayoutManager() = GridLayoutManager(this, 2)

    override fun onRefresh() = viewModel.getCategories(stateMachine)

    /**
     * The next screen receives the tapped item's id and name; its class is started directly rather
     * than through the navigator.
     */
    override fun onGridItemClicked(item: EContentGridItem) = startActivity(Intent(this, EContentSubCategoryActivity::class.java)
        .putExtra(EContentListExtra.extraKey, EContentListExtra(item.id, "", item.name)))
}
