/*
 * Shows online classes for one day held in the view model. Every refresh re-titles the toolbar
 * with that date before reloading.
 */
package com.prineren.essms.modules.onlineClasses.student

import android.os.Bundle
import androidx.activity.viewModels
import com.prineren.core.BaseViewModelFactory
import com.prineren.core.DelegatesAdapter
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.views.OnlineClassViewHolder
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.widgets.ESSMSToolbar

/** The child's online classes of a day; the filters button picks another day. */
class StudentOnlineClassesActivity : OnlineListActivity(), OnlineClassViewHolder.OnlineClassListListeners {

    private val viewModel: StudentOnlineClassesViewModel by viewModels {
        object : BaseViewModelFactory() {
            override fun createViewModel() = StudentOnlineClassesViewModel()
        }
    }
    /**
     * 108 matches OnlineClassItem's view type.
     */
    private val adapter = DelegatesAdapter(108 to { OnlineClassViewHolder(it, this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // show ends by calling onRefresh, which sets the dated toolbar title.
        show("", viewModel.items)
    }

    override fun getListAdapter() = adapter

    override fun onRefresh() {
        setupToolbar(ESSMSToolbar.ToolbarConfig(title = "Online Classes ${viewModel.date}", showBackButton = true))
        viewModel.getOnlineClasses(stateMachine)
    }

    override fun showFilters() = true

    /**
     * The picker opens on the current date, or today when that is null; picking stores the new day
     * and reloads.
     */
    override fun onFiltersButtonClicked() = pickDate(this, viewModel.date) {
        viewModel.date = it
        onRefresh()
    }

    /**
     * The list is not reloaded after joining.
     */
    override fun onJoinUrlClicked(url: String, recordId: String, topicName: String) =
        viewModel.onJoinTapped(recordId, url, topicName, stateMachine) { Navigator.navigateTo(it, this) }
}
