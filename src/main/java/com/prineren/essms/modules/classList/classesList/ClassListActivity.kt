/*
 * Shows the list of classes and hands a tapped class to the view model, which produces the
 * destination the activity navigates to. One stateMachine carries every load: Loading shows the
 * loader, Success pushes the view model's items into the adapter, and Error dismisses the loader
 * and shows the error.
 */
package com.prineren.essms.modules.classList.classesList

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseAdapter
import com.prineren.core.BaseListActivity
import com.prineren.essms.R
import com.prineren.essms.modules.classList.views.ClassListViewHolder
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

class ClassListActivity : BaseListActivity(), ClassListViewHolder.ClassListListener {

    /**
     * Created with the default factory, so ClassListViewModel must be constructible without
     * arguments.
     */
    private val viewModel: ClassListViewModel by viewModels()

    /**
     * Built on first use, with this activity as the row click listener.
     */
    private val adapter by lazy { ClassListAdapter(this) }

    private val stateMachine = MutableLiveData<DataFetchState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_students_list)
        // Bound to this activity's lifecycle; a state posted while the activity is stopped is
        // delivered, latest only, when it starts again.
        stateMachine.observe(this, Observer { state ->
            when (state) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> { dismissLoader(); adapter.updateData(viewModel.items) }
                is DataFetchState.Error -> { dismissLoader(); displayError(this, state.error) }
            }
        })
        setupToolbar(ESSMSToolbar.ToolbarConfig("Classes"))
        viewModel.loadClasses(stateMachine)
    }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.loadClasses(stateMachine)

    override fun onClassClicked(className: String, classId: String, sectionId: String) =
        viewModel.onClassClicked(className, classId, sectionId) { Navigator.navigateTo(it, this) }
}

class ClassListAdapter(private val listener: ClassListViewHolder.ClassListListener) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        // Rows reporting view type 83 become ClassListViewHolders.
        delegates[83] = { parent -> ClassListViewHolder(parent, listener) }
    }
}
