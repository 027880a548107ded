/*
 * A base for two-line list screens. onCreate sets the layout and toolbar, observes stateMachine
 * and then calls onRefresh. Each state posted to stateMachine drives the screen: Loading shows the
 * loader, Success reloads the adapter from items(), and Error displays the error. Each row is the
 * platform two-line list item, filled through lines.
 */
package com.prineren.core

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.essms.R
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.utils.inflate
import com.prineren.shared.widgets.ESSMSToolbar

/** A list loaded through [stateMachine]; a row shows its item's two [lines]. */
abstract class SimpleListActivity(
    private val heading: String,
    private val viewType: Int,
    private val lines: (RecyclerViewListItem) -> Pair<String?, String?>
) : BaseListActivity() {
    val stateMachine = MutableLiveData<DataFetchState>()

    /**
     * Only the constructor's viewType is registered, so every item that items() returns must
     * report that view type.
     */
    private val adapter = DelegatesAdapter(viewType to { parent ->
        object : BaseViewHolder(inflate(parent, android.R.layout.simple_list_item_2)) {
            override fun bindView(item: RecyclerViewListItem) {
                val (title, subtitle) = lines(item)
                itemView.findViewById<TextView>(android.R.id.text1).text = title
                itemView.findViewById<TextView>(android.R.id.text2).text = subtitle
                // The listener is set again on each bind, so a recycled row reports its current
                // item.
                itemView.setOnClickListener { onRowClicked(item) }
            }
        }
    })

    open fun toolbarTitle() = heading

    abstract fun items(): List<RecyclerViewListItem>

    open fun onRowClicked(item: RecyclerViewListItem) {}

    fun show() = adapter.updateData(items())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_students_list)
        setupToolbar(ESSMSToolbar.ToolbarConfig(title = toolbarTitle(), showBackButton = true))
        // With this activity as owner, states arrive only while it is started, and the observer is
        // removed when it is destroyed.
        stateMachine.observe(this) { state ->
            if (state != DataFetchState.Loading) dismissLoader()
            when (state) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> show()
                is DataFetchState.Error -> displayError(this, state.error)
            }
        }
        onRefresh()
    }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter
}

/**
 * Builds a BaseViewModelFactory from a lambda, so a ViewModel with constructor arguments can be
 * made through viewModels { factory { ... } }.
 */
fun factory(create: () -> ViewModel) = object : BaseViewModelFactory() {
    override fun createViewModel() = create()
}
