/*
 * Shows one diary as a list of rows: on creation and on every refresh it asks the view model to
 * load the diary, and a LiveData state feed drives the loader, the adapter and error display. The
 * view model is built with the diary id taken from the intent, and the rows are read from
 * viewModel.items once a non-loading state arrives. Attachment taps are routed to the navigator,
 * and the activity acts as the attachment listener for the adapter.
 */
package com.prineren.essms.modules.diary.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseListActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.R
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder
import com.prineren.essms.modules.notice.model.AttachmentItem
import com.prineren.essms.navigation.DiaryDetailExtra
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.utils.fileName
import com.prineren.shared.widgets.ESSMSToolbar

class DiaryDetailActivity : BaseListActivity(), AttachmentCellViewHolder.AttachmentCellViewInterface {

    /**
     * The factory runs when the view model is first requested, which is after the extras check in
     * onCreate.
     */
    private val viewModel: DiaryDetailViewModel by viewModels {
        object : BaseViewModelFactory() {
            /**
             * Prefers the id inside a DiaryDetailExtra parcel and otherwise falls back to the
             * string extra "Param"; the intent must carry one of the two, or the !! throws.
             */
            override fun createViewModel() = DiaryDetailViewModel(
                intent.getParcelableExtra<DiaryDetailExtra>(DiaryDetailExtra.extraKey)?.diaryId ?: intent.getStringExtra("Param")!!
            )
        }
    }

    private val adapter by lazy { DiaryDetailAdapter(this) }

    /**
     * The activity owns this LiveData and passes it to the view model, which posts Loading,
     * Success or Error onto it.
     */
    private val stateMachine = MutableLiveData<DataFetchState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras == null) return finish() // no diary: a notification's bare or empty intent
        setContentView(R.layout.activity_diary_students_list)
        // Loading only shows the loader; Success and Error both dismiss it and redraw from
        // viewModel.items, so after an error the rows from the last successful load, or none, stay
        // visible.
        stateMachine.observe(this, Observer { state ->
            if (state == DataFetchState.Loading) return@Observer showLoader()
            dismissLoader()
            adapter.updateData(viewModel.items)
            if (state is DataFetchState.Error) displayError(state.error)
        })
        setupToolbar(ESSMSToolbar.ToolbarConfig("Diary", true))
        onRefresh()
    }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    /**
     * Pull-to-refresh and the first load both go through here.
     */
    override fun onRefresh() = viewModel.loadDetail(stateMachine)

    /**
     * The file name is derived from the URL itself; the resulting destination, if any, is opened
     * through the navigator.
     */
    override fun onAttachmentCellSelected(fileUrl: String) =
        AttachmentItem.onAttachmentClicked(fileUrl.fileName(), fileUrl) { Navigator.navigateTo(it, this) }

    /**
     * Attachments cannot be deleted on this screen, so the callback does nothing.
     */
    override fun onDeleteAttachment(index: Int) {}
}
