/*
 * Base for the e-content list screens: it sets up the list layout, the toolbar and a state
 * observer, then calls onRefresh. Subclasses provide the title, the view-type-to-holder map that
 * builds the adapter, and the items to show; they also start the load in onRefresh and post to
 * stateMachine. The adapter is redrawn only on Success.
 */
package com.prineren.essms.modules.econtent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.*
import com.prineren.essms.R
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

/** An e-content screen: onRefresh loads the view model; its items show through [holders]. */
abstract class EContentBaseActivity : BaseListActivity() {

    /**
     * Public so subclasses can pass it to their view models from onRefresh.
     */
    val stateMachine = MutableLiveData<DataFetchState>()

    /**
     * Read only on Success, so it should return the view model's current rows.
     */
    abstract val items: List<RecyclerViewListItem>

    abstract val screenTitle: String

    /**
     * Keys are view types and values build the matching holder; the map is read once, when the
     * adapter is first created.
     */
    abstract val holders: Map<Int, (ViewGroup) -> BaseViewHolder>

    /**
     * Lazy so the adapter is built after subclass properties such as holders have been
     * initialized.
     */
    private val adapter by lazy { DelegatesAdapter(*holders.toList().toTypedArray()) }

    override fun getListAdapter(): BaseAdapter = adapter

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_base_list)
        stateMachine.observe(this, Observer {
            // Loading shows the loader and every other state hides it.
            if (it == DataFetchState.Loading) showLoader() else dismissLoader()
            // Errors leave the rows already shown unchanged.
            if (it == DataFetchState.Success) adapter.updateData(items)
            if (it is DataFetchState.Error) displayError(it.error)
        })
        setupToolbar(ESSMSToolbar.ToolbarConfig(screenTitle, true, View.OnClickListener { onBackPressed() }))
        // The first load starts here, after the observer is attached, so its Loading state is
        // seen.
        onRefresh()
    }
}
