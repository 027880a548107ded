/*
 * Shows one e-content entry as a header row followed by attachment rows. EContentDetailViewModel
 * supplies the items and the fetch behind the members EContentBaseActivity asks for. Tapping an
 * attachment passes its file name and URL to AttachmentItem.onAttachmentClicked, with a callback
 * that navigates through Navigator.
 */
package com.prineren.essms.modules.econtent.detail

import android.view.ViewGroup
import androidx.activity.viewModels
import com.prineren.core.factory
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder
import com.prineren.essms.modules.econtent.EContentBaseActivity
import com.prineren.essms.modules.notice.model.AttachmentItem
import com.prineren.essms.navigation.EContentDetailExtra
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.utils.fileName

class EContentDetailActivity : EContentBaseActivity(), AttachmentCellViewHolder.AttachmentCellViewInterface {

    /**
     * This screen must be started with an EContentDetailExtra under its extraKey. If the extra is
     * missing, the !! throws when the view model is first created.
     */
    private val viewModel: EContentDetailViewModel by viewModels {
        factory { EContentDetailViewModel(intent.getParcelableExtra(EContentDetailExtra.extraKey)!!) }
    }

    override val items get() = viewModel.items

    override val screenTitle get() = "E-Content"

    /**
     * The keys are view types: 102 is what EContentDetailItem.getViewType returns, so the header
     * row is bound by EContentDetailHeaderViewHolder.
     */
    override val holders = mapOf(102 to { p: ViewGroup -> EContentDetailHeaderViewHolder(p) }, 3 to { p -> AttachmentCellViewHolder(p, this) })

    override fun onRefresh() = viewModel.getDetail(stateMachine)

    override fun onAttachmentCellSelected(fileUrl: String) =
        AttachmentItem.onAttachmentClicked(fileUrl.fileName(), fileUrl) { Navigator.navigateTo(it, this) }

    override fun onDeleteAttachment(index: Int) {}
}
