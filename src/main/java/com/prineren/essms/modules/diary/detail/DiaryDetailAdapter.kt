/*
 * Adapter for the diary detail screen that registers one holder factory per row view type, and
 * gives attachment cells the listener passed in.
 */
package com.prineren.essms.modules.diary.detail

import com.prineren.core.BaseAdapter
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder
import com.prineren.essms.common.views.detailWebView.DetailWebViewViewHolder
import com.prineren.essms.modules.diary.views.DiaryDetailHeaderViewHolder
import com.prineren.essms.modules.diary.views.DiaryMessageViewHolder

class DiaryDetailAdapter(private val listener: AttachmentCellViewHolder.AttachmentCellViewInterface) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        // View type 92 is the one DiaryDetailHeaderViewItem reports.
        delegates[92] = ::DiaryDetailHeaderViewHolder
        delegates[88] = ::DetailWebViewViewHolder
        // Attachment cells need the listener, so a lambda is used here instead of a constructor
        // reference.
        delegates[3] = { AttachmentCellViewHolder(it, listener) }
        // View type 93 matches DiaryMessageItem, whose rows render as plain text.
        delegates[93] = ::DiaryMessageViewHolder
    }
}
