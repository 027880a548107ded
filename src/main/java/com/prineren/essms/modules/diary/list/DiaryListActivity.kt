/*
 * Lists diaries page by page, with a local search box, filter sheets and a toolbar button that
 * opens the upload screen for a result. load() records the page and busy flag and starts a fetch;
 * the view model posts to stateMachine, whose observer clears the busy flag and redraws through
 * showRows(). The scroll listener asks for the next page only when the last row is visible, no
 * load is running, more pages are allowed and the search box is empty. Filters and a successful
 * upload both restart from page 1.
 */
package com.prineren.essms.modules.diary.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseListActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.R
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.filters.diaryFilters.student.StudentDiaryFiltersBottomSheet
import com.prineren.essms.filters.diaryFilters.teacher.TeacherDiaryFiltersBottomSheet
import com.prineren.essms.modules.diary.views.DiaryListViewHolder
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.appController.AppControllerContract
import com.prineren.shared.appController.UserType
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

class DiaryListActivity : BaseListActivity(), DiaryListViewHolder.DiaryListListeners, FiltersInterface {

    private val viewModel: DiaryListViewModel by viewModels {
        object : BaseViewModelFactory() {
            override fun createViewModel() = DiaryListViewModel()
        }
    }

    private val adapter by lazy { DiaryListAdapter(this) }

    /**
     * Created here and passed to the view model on each fetch; its observer is the only place that
     * clears the loading flag.
     */
    private val stateMachine = MutableLiveData<DataFetchState>()

    private lateinit var search: EditText

    /**
     * Tags the upload screen's result so onActivityResult can tell it apart from other results.
     */
    private val uploadRequestCode = 4031

    /**
     * The page most recently requested; the next scroll fetch asks for page + 1.
     */
    private var page = 1

    /**
     * Set to false only by an error state, and set back to true by any page-1 load.
     */
    private var hasMore = true
    /**
     * Prevents the scroll listener from starting a second fetch while one is running.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary_list)
        // A Loading state returns early, so the loading flag stays set until Success or Error
        // arrives.
        stateMachine.observe(this, Observer { state ->
            if (state == DataFetchState.Loading) return@Observer showLoader()
            loading = false
            dismissLoader()
            showRows()
            if (state is DataFetchState.Error) {
                // An error stops further paging until the next load of page 1.
                hasMore = false
                displayError(state.error)
            }
        })
        // The right-hand add button opens the upload screen through a segue built by the view
        // model, carrying the request code that onActivityResult checks.
        setupToolbar(ESSMSToolbar.ToolbarConfig("Diary", true, null, true, ESSMSToolbar.RightButtonConfig(R.drawable.ic_add) {
            Navigator.navigateTo(viewModel.getUploadDiarySegue(uploadRequestCode), this)
        }))
        search = findViewById(R.id.diary_list_search_et)
        // Every edit to the search text re-filters the rows that are already loaded; no request is
        // sent.
        search.doAfterTextChanged { showRows() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val last = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // For example, with 20 rows loaded, the last visible position 19 equals itemCount
                // - 1, so page + 1 is fetched; while the search box has text, no paging happens
                // because the filtered rows do not reflect how many are loaded.
                if (hasMore && !loading && search.text.isEmpty() && last == adapter.itemCount - 1) load(page + 1)
            }
        })
        load(1)
    }

    /** The loaded rows that match the search box. */
    private fun showRows() {
        // The redraw is passed as a callback, so the view model decides when viewModel.items is
        // ready.
        val show = { adapter.updateData(viewModel.items) }
        // The query is lowercased before filtering; an empty box restores the full loaded list.
        if (search.text.isEmpty()) viewModel.resetSearchBar(show) else viewModel.filter(search.text.toString().lowercase(), show)
    }

    /**
     * By default this fetches the given page; onFiltersApplied passes its own fetch so the same
     * page and flag bookkeeping still runs.
     */
    private fun load(pageNo: Int, fetch: () -> Unit = { viewModel.getDiaries(pageNo, stateMachine) }) {
        page = pageNo
        loading = true
        // A page-1 load re-enables paging even after an earlier error, while a later page keeps
        // whatever value hasMore already had.
        hasMore = hasMore || pageNo == 1
        fetch()
    }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    /**
     * A refresh always starts again from the first page.
     */
    override fun onRefresh() = load(1)

    /**
     * The view model resolves the tapped position to a destination, which is then opened through
     * the navigator.
     */
    override fun onDiarySelected(position: Int) = viewModel.onDiarySelected(position) { Navigator.navigateTo(it, this) }

    override fun showFilters() = true

    /**
     * Parent users get the student diary filter sheet and all other users get the teacher sheet;
     * both start from the view model's current filter extra.
     */
    override fun onFiltersButtonClicked() {
        val extra = viewModel.getFiltersExtra()
        (if (AppControllerContract.get().userType() == UserType.Parents) StudentDiaryFiltersBottomSheet(extra, this)
        else TeacherDiaryFiltersBottomSheet(extra, this)).show(supportFragmentManager, "DiaryFilters")
    }

    /**
     * The filtered request replaces the default page fetch, but page is still reset to 1 and
     * paging is re-enabled.
     */
    override fun onFiltersApplied(appliedFilters: AppliedFilters) = load(1) { viewModel.onFiltersApplied(appliedFilters, stateMachine) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the upload screen triggers a reload; a cancelled upload leaves the
        // list as it is.
        if (requestCode == uploadRequestCode && resultCode == Activity.RESULT_OK) load(1)
    }
}
