/*
 * Wires up a list screen when the subclass sets its layout. It looks up the toolbar, list,
 * pull-to-refresh and filters button by fixed ids, so any layout passed in must contain all four.
 * The subclass supplies the layout manager, the adapter and the refresh action, and its hooks
 * decide whether the divider and the filters button show.
 */
package com.prineren.core

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prineren.essms.R
import com.prineren.shared.widgets.ESSMSToolbar

/** A screen with a toolbar, pull to refresh and one list. */
abstract class BaseListActivity : BaseActivity() {

    protected lateinit var recyclerView: RecyclerView
    protected lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var toolbar: ESSMSToolbar

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    abstract fun getListAdapter(): BaseAdapter

    abstract fun onRefresh()

    open fun showDivider(): Boolean = true

    open fun showFilters(): Boolean = false

    open fun onFiltersButtonClicked() {}

    /**
     * All wiring happens only here, so the lateinit views stay unset until setContentView runs;
     * calling setupToolbar earlier throws.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        toolbar = findViewById(R.id.base_list_toolbar)
        recyclerView = findViewById(R.id.base_list_recycler_view)
        swipeRefreshLayout = findViewById(R.id.base_list_swipe_refresh)
        val layoutManager = getLayoutManager()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = getListAdapter()
        // A divider needs an orientation, so it is added only for a LinearLayoutManager or one of
        // its subclasses, such as GridLayoutManager.
        if (showDivider() && layoutManager is LinearLayoutManager) {
            recyclerView.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
        }
        swipeRefreshLayout.setOnRefreshListener {
            // The pull indicator is hidden at once, before onRefresh runs, not when the refresh
            // work ends.
            swipeRefreshLayout.isRefreshing = false
            onRefresh()
        }
        val filtersButton = findViewById<Button>(R.id.base_list_filters_btn)
        filtersButton.visibility = if (showFilters()) View.VISIBLE else View.GONE
        filtersButton.setOnClickListener { onFiltersButtonClicked() }
    }

    fun setupToolbar(config: ESSMSToolbar.ToolbarConfig) {
        toolbar.initialize(config)
    }
}
