/*
 * Shows a teacher's list of online classes, loaded through the view model and rendered by a list
 * adapter. onCreate reads the extra from the intent before anything touches the view model,
 * because the factory dereferences it when the lazily created view model is first used. Loads,
 * refreshes, filter changes and deletions each hand a LiveData state to the view model. Observers
 * here then toggle the loader, push the view model's items into the adapter and show errors. Row
 * callbacks copy credentials, open links or confirm deletion, and a RESULT_OK from a started
 * screen reloads the list.
 */
package com.prineren.essms.modules.onlineClasses.teacher.onlineClasses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseListActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.R
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.filters.onlineClass.TeacherOnlineClassFiltersBottomSheet
import com.prineren.essms.modules.onlineClasses.views.TeacherOnlineClassListViewHolder
import com.prineren.essms.navigation.Navigator
import com.prineren.essms.navigation.Segue
import com.prineren.essms.navigation.TeacherOnlineClassesListExtra
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.AlertHelper
import com.prineren.shared.utils.copyToClipboard
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

class TeacherOnlineClassesListActivity : BaseListActivity(), TeacherOnlineClassListViewHolder.TeacherOnlineClassListListeners {

    /**
     * Stays null until onCreate reads the intent. The factory force-unwraps it, so using the view
     * model earlier, or opening this screen without the extra, throws.
     */
    private var extra: TeacherOnlineClassesListExtra? = null

    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel(): TeacherOnlineClassesListViewModel {
            return TeacherOnlineClassesListViewModel(extra!!)
        }
    }

    private val viewModel: TeacherOnlineClassesListViewModel by viewModels { factory }

    private val adapter: TeacherOnlineClassesListAdapter by lazy {
        TeacherOnlineClassesListAdapter(this)
    }

    /**
     * Two separate state holders keep deletion feedback, with its success alert, apart from list
     * loading, though both end by refreshing the adapter.
     */
    private val pageStateMachine = MutableLiveData<DataFetchState>()
    private val deletePageStateMachine = MutableLiveData<DataFetchState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_class_subject_detail)

        extra = intent.getParcelableExtra(TeacherOnlineClassesListExtra.extraKey)
        init()

        initToolbar()
        loadOnlineClass()
    }

    private fun init() {
        // Handles only the delete flow. On success the adapter is refilled from the view model's
        // items, which the view model is expected to have updated.
        deletePageStateMachine.observe(this, Observer {
            when (it) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> {
                    dismissLoader()
                    AlertHelper.showAlert(this, "Online setup deleted successfully", "")
                    adapter.updateData(viewModel.items)
                }
                is DataFetchState.Error -> {
                    dismissLoader()
                    displayError(this, it.error)
                }
            }
        })
        // Shared by the initial load, pull-to-refresh, filter changes and reloads after a returned
        // result.
        pageStateMachine.observe(this, Observer {
            when (it) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> {
                    dismissLoader()
                    adapter.updateData(viewModel.items)
                }
                is DataFetchState.Error -> {
                    dismissLoader()
                    // On error the adapter is still refreshed with whatever items the view model
                    // holds before the error is shown.
                    adapter.updateData(viewModel.items)
                    displayError(this, it.error)
                }
            }
        })
    }

    private fun initToolbar() {
        val rightBtnConfig = ESSMSToolbar.RightButtonConfig(
            drawable = R.drawable.ic_add,
            onRightButtonClicked = View.OnClickListener {
                // The upload screen receives an extra built by the view model from this screen's
                // current context.
                Navigator.navigateTo(Segue.UploadOnlineClass(viewModel.getUploadOnlineClassExtra()), this)
            })
        setupToolbar(
            ESSMSToolbar.ToolbarConfig(
                title = viewModel.title,
                showBackButton = true,
                onBackButtonClicked = View.OnClickListener { super.onBackPressed() },
                showRightButton = true,
                rightButtonConfig = rightBtnConfig
            )
        )
    }

    override fun getLayoutManager(): LinearLayoutManager = LinearLayoutManager(this)

    override fun getListAdapter(): TeacherOnlineClassesListAdapter = adapter

    override fun onRefresh() {
        loadOnlineClass()
    }

    private fun loadOnlineClass() {
        viewModel.loadOnlineClass(pageStateMachine)
    }

    override fun onUserNameCopied(username: String) {
        copyToClipboard(this, username, "Username Copied")
    }

    override fun onPasswordCopied(password: String) {
        copyToClipboard(this, password, "Password Copied")
    }

    override fun onOpenLinkClicked(position: Int) {
        // The view model turns the row position into a navigation target and hands it back through
        // the lambda, which performs the navigation from this activity.
        viewModel.onOpenLinkClicked(position) {
            Navigator.navigateTo(it, this)
        }
    }

    override fun onDeleteButtonClicked(position: Int) {
        // Deletion only starts from the positive button. Its progress is reported through
        // deletePageStateMachine, not the list state.
        AlertHelper.showAlert(
            this,
            "All the data related to this Online Setup will be deleted!",
            "Are you sure you want to Delete?",
            positiveBtnText = "Yes Delete",
            onPositiveClicked = {
                viewModel.onDeleteOnlineClassClicked(position, deletePageStateMachine)
            },
            negativeBtnText = "No"
        )
    }

    override fun showFilters(): Boolean = true

    override fun onFiltersButtonClicked() {
        // The sheet is seeded with the view model's filter extra. Applying filters reloads through
        // pageStateMachine, so the usual list observer renders the result.
        val filterSheet = TeacherOnlineClassFiltersBottomSheet(viewModel.getTeacherFiltersExtra(), object : FiltersInterface {
            override fun onFiltersApplied(appliedFilters: AppliedFilters) {
                viewModel.onFiltersApplied(appliedFilters, pageStateMachine)
            }
        })
        filterSheet.show(supportFragmentManager, "TeacherOnlineClassFiltersBottomSheetTag")
    }

    // Reload the list when a started screen reports a change
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is ignored, so any started screen returning RESULT_OK causes a full
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            loadOnlineClass()
        }
    }
}
