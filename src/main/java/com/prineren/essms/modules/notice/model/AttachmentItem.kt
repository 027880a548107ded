/*
 * Describes one attachment row for a recycler list, with view type 3 and the instance itself as
 * its unique key. A companion helper packs a name and URL into an AttachmentExtra and hands the
 * resulting Segue.Attachment to a caller-supplied callback instead of navigating itself.
 */
package com.prineren.essms.modules.notice.model

import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.navigation.AttachmentExtra
import com.prineren.essms.navigation.Segue

class AttachmentItem(
        val fileUrl: String,
        val fileName: String,
        val name: String,
        val isDeletable: Boolean = false
) : RecyclerViewListItem {

    companion object {
        /**
         * Inline, so the caller's lambda is inlined at the call site; shouldParseUrl defaults to
         * false.
         */
        inline fun onAttachmentClicked(name: String, url : String,
                                       shouldParseUrl : Boolean = false,
                                       callBack:(Segue) -> Unit) {
            val extra = AttachmentExtra(
                    name = name,
                    downloadUrl = url,
                    shouldParseUrl = shouldParseUrl
            )

            callBack(Segue.Attachment(extra))
        }
    }

    override fun getUnique() = this

    override fun getViewType() = 3

}
