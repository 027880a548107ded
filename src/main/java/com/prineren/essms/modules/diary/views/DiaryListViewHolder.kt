/*
 * Binds a diary list entry into a row and reports taps back through a listener. bindView copies
 * the item's fields into views, shows or hides the reply-required button and the students-info
 * block based on the item and the current user type, then picks a bold or medium font by whether
 * the entry has been seen. The click handler reads adapterPosition only when the tap happens, so
 * the listener gets the row's position at that moment, not the position it had at bind time.
 */
package com.prineren.essms.modules.diary.views

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.diary.model.DiaryListItem
import com.prineren.shared.appController.AppControllerContract
import com.prineren.shared.appController.UserType
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.setImageRes
import kotlinx.android.synthetic.main.diary_list_view_holder_item.view.*

class DiaryListViewHolder(parent: ViewGroup, private val listener: DiaryListListeners) :
    BaseViewHolder(parent.inflate(R.layout.diary_list_view_holder_item)) {

    // #region Public Methods

    override fun bindView(item: RecyclerViewListItem) {

        with(item as DiaryListItem) {

            with(itemView) {

                // Placeholder is left at its default
                diary_list_item_uploaded_by_imgView.setImageRes(
                    context,
                    imageUrl = uploadedByImg,
                    isCircular = true
                )

                // GONE rather than INVISIBLE lets the row close up the space when no reply is
                // needed.
                diary_list_item_is_reply_required_btn.visibility =
                    if (isReplyRequired) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                diary_list_item_title_tv.text = title

                diary_list_item_uploaded_date_tv.text = uploadDate

                diary_list_item_uploaded_by_tv.text = uploadedBy

                diary_list_item_status_tv.text = status

                diary_list_item_total_students_tv.text = totalStudents

                // Parents do not see the student count block, and every other user type does; the
                // user type is read from the shared app controller on each bind.
                diary_list_item_students_info_ll.visibility =
                    if (AppControllerContract.get().userType() == UserType.Parents) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // for styling
                if(isSeen)
                    // Both branches set the same three views, so a recycled row never keeps the
                    // previous item's font.
                    isOld()
                else
                    isNew()
            }

            // Handle item click
            itemView.setOnClickListener {
                listener.onDiarySelected(adapterPosition)
            }
        }
    }

    // #endregion

    // #region Private Methods

    private fun isNew(){
        with(itemView){
            val typeface = ResourcesCompat.getFont(this.context, R.font.bold_font)
            diary_list_item_uploaded_by_tv.typeface = typeface
            diary_list_item_uploaded_date_tv.typeface = typeface
            diary_list_item_title_tv.typeface = typeface
        }
    }

    private fun isOld(){
        with(itemView){
            val typeface = ResourcesCompat.getFont(this.context, R.font.medium_font)
            diary_list_item_uploaded_by_tv.typeface = typeface
            diary_list_item_uploaded_date_tv.typeface = typeface
            diary_list_item_title_tv.typeface = typeface
        }
    }

    // endregion

    // #region Interface

    interface DiaryListListeners {

        /**
         * Receives the adapter position of the tapped row, which RecyclerView reports as
         * NO_POSITION (-1) if the tap lands while the item is being removed.
         */
        fun onDiarySelected(position: Int)
    }

    // #endregion
}
