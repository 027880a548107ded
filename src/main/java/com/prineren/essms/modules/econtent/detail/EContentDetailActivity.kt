package com.prineren.essms.modules.econtent.detail

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.notice.model.AttachmentItem
import com.prineren.essms.navigation.EContentDetailExtra
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.utils.fileName

class EContentDetailActivity : EContentBaseActivity(), AttachmentCellViewHolder.AttachmentCellViewInterface {

    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = EContentDetailViewModel(intent.getParcelableExtra(EContentDetailExtra.extraKey)!!)
    }

    private val viewModel: EContentDetailViewModel by viewModels { factory }

    private val adapter by lazy { EContentDetailAdapter(this) }

    override val items get() = viewModel.items

    override val screenTitle = "E-Content"

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getDetail(stateMachine)

    override fun onAttachmentCellSelected(fileUrl: String) =
        AttachmentItem.onAttachmentClicked(fileUrl.fileName(), fileUrl) { Navigator.navigateTo(it, this) }

    override fun onDeleteAttachment(index: Int) {}
}
