package com.prineren.essms.modules.econtent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.prineren.core.BaseListActivity
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

/** The four e-content screens: onRefresh loads the view model's items, shown on Success. */
abstract class EContentBaseActivity : BaseListActivity() {

    val stateMachine = MutableLiveData<DataFetchState>()

    abstract val items: List<RecyclerViewListItem>

    abstract val screenTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_content)
        stateMachine.observe(this, Observer { state ->
            when (state) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> {
                    dismissLoader()
                    getListAdapter().updateData(items)
                }
                is DataFetchState.Error -> {
                    dismissLoader()
                    displayError(state.error)
                }
            }
        })
        setupToolbar(ESSMSToolbar.ToolbarConfig(screenTitle, true, View.OnClickListener { onBackPressed() }))
        onRefresh()
    }
}
