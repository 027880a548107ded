/*
 * Lists the e-contents of one sub-category and opens the detail screen for a tapped row, passing
 * only the row's id. Items, title and fetching come from EContentListViewModel. The list is
 * fetched again whenever the activity restarts, such as when the user comes back from the detail
 * screen.
 */
package com.prineren.essms.modules.econtent.list

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import com.prineren.core.factory
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.econtent.detail.EContentDetailActivity
import com.prineren.essms.navigation.EContentDetailExtra
import com.prineren.essms.navigation.EContentListExtra

class EContentListActivity : EContentBaseActivity(), EContentListViewHolder.EContentListItemListeners {

    private val viewModel: EContentListViewModel by viewModels {
        // Needs an EContentListExtra, as EContentSubCategoryActivity sends; without one, the !!
        // throws.
        factory { EContentListViewModel(intent.getParcelableExtra(EContentListExtra.extraKey)!!) }
    }

    override val items get() = viewModel.items

    override val screenTitle get() = viewModel.title

    override val holders = mapOf(101 to { p: ViewGroup -> EContentListViewHolder(p, this) })

    override fun onRefresh() = viewModel.getList(stateMachine)

    override fun onRestart() {
        super.onRestart()
        onRefresh()
    }

    override fun onListItemClicked(id: String, title: String) = startActivity(Intent(this, EContentDetailActivity::class.java)
        .putExtra(EContentDetailExtra.extraKey, EContentDetailExtra(id)))
}
