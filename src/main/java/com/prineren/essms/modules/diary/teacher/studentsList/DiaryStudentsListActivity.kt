/*
 * Shows the students linked to one diary as a vertical list, and opens a diary detail screen when
 * a row is tapped. onCreate reads the navigation extra before init runs. The view model is built
 * lazily from that extra, so it must not be touched before that point. Each load posts fetch
 * states into a LiveData that the activity observes, which toggles the loader and, on success,
 * hands the view model's items to the adapter. onRefresh repeats the same load.
 */
package com.prineren.essms.modules.diary.teacher.studentsList

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseListActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.R
import com.prineren.essms.modules.diary.views.DiaryStudentListViewHolder
import com.prineren.essms.navigation.DiaryStudentListExtra
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

class DiaryStudentsListActivity : BaseListActivity(), DiaryStudentListViewHolder.DiaryStudentListListeners {

    private var extra: DiaryStudentListExtra? = null

    private val factory: BaseViewModelFactory =
        object : BaseViewModelFactory() {
            override fun createViewModel(): DiaryStudentsListViewModel {
                // extra!! throws if the intent carried no extra under the key, or if the view
                // model is first requested before onCreate assigns extra.
                return DiaryStudentsListViewModel(extra!!)
            }
        }

    private val viewModel: DiaryStudentsListViewModel by viewModels { factory }

    private val adapter: DiaryStudentListAdapter by lazy {
        DiaryStudentListAdapter(this)
    }

    /**
     * Passed into each load; the view model posts into it from its callbacks, and postValue
     * delivers those states on the main thread to the observer below.
     */
    private val stateMachine = MutableLiveData<DataFetchState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary_students_list)
        extra = intent.getParcelableExtra(
            DiaryStudentListExtra.extraKey
        )
        init()
    }

    private fun init() {
        stateMachine.observe(
            this,
            Observer { dataFetchState ->
                when (dataFetchState) {
                    DataFetchState.Loading -> showLoader()
                    DataFetchState.Success -> {
                        dismissLoader()
                        // Success carries no data, so the rows come from viewModel.items, which
                        // the view model refills before posting Success.
                        adapter.updateData(viewModel.items)
                    }

                    is DataFetchState.Error -> {
                        dismissLoader()
                        // The adapter is not updated here, so rows from an earlier successful load
                        // stay on screen after a failed refresh.
                        displayError(dataFetchState.error)
                    }
                }
            },
        )
        setupToolbar(
            ESSMSToolbar.ToolbarConfig(
                "Student's",
                true,
                View.OnClickListener { super.onBackPressed() },
            ),
        )
        // This is the first access to viewModel, so the factory creates it here, after extra has
        // been set.
        viewModel.loadStudents(stateMachine)
    }

    override fun getLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    override fun getListAdapter(): DiaryStudentListAdapter {
        return adapter
    }

    override fun showDivider(): Boolean {
        return false
    }

    override fun onRefresh() {
        viewModel.loadStudents(stateMachine)
    }

    /**
     * The view model trims this id to the text before its first hyphen before building the detail
     * target.
     */
    override fun onStudentClicked(diaryId: String) {
        viewModel.onDiaryClicked(diaryId) { segue ->
            Navigator.navigateTo(segue, this)
        }
    }
}
