/*
 * Shows the online classes of one class-section and day, with a search field added above the list
 * that narrows the rows by subject. The view model owns the rows; the activity only passes it the
 * query, refreshes the adapter from viewModel.items afterwards, and turns the segues it hands back
 * into navigation.
 */
package com.prineren.essms.modules.mis.onlineClass.classDetail

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.prineren.core.BaseViewModelFactory
import com.prineren.core.DelegatesAdapter
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.navigation.*
import java.util.Locale

/** A class-section's online classes of a day: search by subject, view students, join. */
class MisOnlineClassDetailActivity : OnlineListActivity(), MisOnlineClassDetailViewHolder.MisOnlineClassDetailListeners {

    /**
     * Set in onCreate before viewModel is first read, because the lazy factory reads extra!!.
     */
    private var extra: MisOnlineClassDetailExtra? = null
    private val viewModel: MisOnlineClassDetailViewModel by viewModels {
        object : BaseViewModelFactory() {
            override fun createViewModel() = MisOnlineClassDetailViewModel(extra!!)
        }
    }
    private val adapter = DelegatesAdapter(107 to { MisOnlineClassDetailViewHolder(it, this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extra = intent.getParcelableExtra(MisOnlineClassDetailExtra.extraKey)
        show("${viewModel.toolbarTitle} ${extra!!.date}", viewModel.items)
        val search = EditText(this).apply { hint = "Search subject" }
        (recyclerView.parent.parent as ViewGroup).addView(search, 1)
        search.doAfterTextChanged {
            val query = it.toString().trim().lowercase(Locale.ENGLISH)
            val show = { adapter.updateData(viewModel.items) }
            // A query of only spaces trims to empty and restores the full list instead of
            // filtering.
            if (query.isEmpty()) viewModel.reset(show) else viewModel.filter(query, show)
        }
    }

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getOnlineClassDetail(stateMachine)

    override fun onSubjectSelected(recordId: String) = viewModel.onItemSelected(recordId) { Navigator.navigateTo(it, this) }

    override fun onJoinUrlClicked(url: String, recordId: String, topicName: String) =
        viewModel.onJoinTapped(recordId, url, topicName, stateMachine) {
            Navigator.navigateTo(it, this)
            onRefresh()
        }
}
