/*
 * Binds one row of the class list to its class name and sends the row's class name, class id and
 * section id to a ClassListListener when tapped.
 */
package com.prineren.essms.modules.classList.views

import android.view.ViewGroup
import android.widget.TextView
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.classList.models.ClassListItem
import com.prineren.shared.utils.inflate

class ClassListViewHolder(parent: ViewGroup, private val listener: ClassListListener):
    BaseViewHolder(inflate(parent, R.layout.class_list_view_holder_layout)) {
    override fun bindView(item: RecyclerViewListItem) {
        // Throws ClassCastException if the adapter hands over any other item type.
        val classItem = item as ClassListItem
        val classNameTV:TextView = itemView.findViewById(R.id.class_list_class_name_tv)
        classNameTV.text = classItem.className
        // The click listener is set again on every bind, so a recycled row reports the class it
        // currently shows.
        itemView.setOnClickListener {
            listener.onClassClicked(classItem.className,classItem.classId,classItem.sectionId)
        }
    }

    interface ClassListListener{

        fun onClassClicked(className:String,classId:String,sectionId:String)
    }
}
