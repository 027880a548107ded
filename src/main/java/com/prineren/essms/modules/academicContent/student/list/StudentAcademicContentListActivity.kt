/*
 * Lists the student's academic content under the current filters and opens the detail screen on a
 * tap. The filters live in the view model, so they outlast the activity being recreated. The
 * filter sheet reports back through onFiltersApplied, which stores the new filters and reloads.
 */
package com.prineren.essms.modules.academicContent.student.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.filters.academicFilters.*
import com.prineren.essms.filters.common.*
import com.prineren.essms.modules.academicContent.models.*
import com.prineren.essms.modules.academicContent.student.detail.*
import com.prineren.essms.modules.academicContent.views.*
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.remote.ApiClient
import com.prineren.shared.states.DataFetchState

class StudentAcademicContentListViewModel : BaseViewModel() {
    var appliedFilters: AppliedFilters? = null
    val items = mutableListOf<RecyclerViewListItem>()

    fun getContents(stateMachine: MutableLiveData<DataFetchState>) = items.load(stateMachine, "No academic content found", {
        // Each request sends the stored filters, null before any are applied, and no content id.
        ApiClient.post("getStudentAcademicContents", AcademicContentParams(null, appliedFilters), Array<StudentAcademicContentListItem>::class.java, it)
    }) { it.toList() }
}

class StudentAcademicContentListActivity : OnlineListActivity(), FiltersInterface,
    StudentAcademicContentListViewHolder.StudentAcademicContentListListeners {
    private val viewModel: StudentAcademicContentListViewModel by viewModels { factory { StudentAcademicContentListViewModel() } }
    private val adapter = DelegatesAdapter(91 to { StudentAcademicContentListViewHolder(it, this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show("Academic Content", viewModel.items)
    }

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getContents(stateMachine)

    override fun showFilters() = true

    /**
     * Seeds the sheet with the filters now applied, so it reopens on them.
     */
    override fun onFiltersButtonClicked() =
        AcademicFiltersBottomSheet(AcademicContentFiltersExtra(viewModel.appliedFilters), this).show(supportFragmentManager, null)

    override fun onFiltersApplied(appliedFilters: AppliedFilters) {
        // Stored before the reload so that the request uses the new filters.
        viewModel.appliedFilters = appliedFilters
        onRefresh()
    }

    /**
     * The contentId key must match the one the detail activity reads.
     */
    override fun onStudentAcademicContentClicked(contentId: String) =
        startActivity(Intent(this, StudentAcademicContentDetailActivity::class.java).putExtra("contentId", contentId))
}
