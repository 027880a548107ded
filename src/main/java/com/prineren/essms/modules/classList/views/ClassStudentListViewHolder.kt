/*
 * Binds one student row, showing the admission number in parentheses, the name, a photo with a
 * placeholder drawable, both parents' names and numbers, the address and the joining and admission
 * dates. Both contact numbers are underlined to show they can be tapped. Tapping either number
 * sends that number to the ClassStudentListListener, which StudentsListActivity implements to
 * place a phone call. Views are looked up and listeners set again on every bind, so a recycled row
 * always acts on the student it shows now.
 */
package com.prineren.essms.modules.classList.views

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.classList.models.StudentItem
import com.prineren.shared.utils.inflate
import com.prineren.shared.utils.setImageRes

class ClassStudentListViewHolder(parent: ViewGroup,private val listener: ClassStudentListListener):
    BaseViewHolder(inflate(parent, R.layout.class_student_list_view_holder_layout)) {
    override fun bindView(item: RecyclerViewListItem) {
        // Throws ClassCastException if the adapter passes any item that is not a StudentItem.
        val studentItem = item as StudentItem
        itemView.findViewById<TextView>(R.id.class_student_list_admission_no_tv).text = "(${studentItem.admissionNo})"
        itemView.findViewById<TextView>(R.id.class_student_list_student_name_tv).text = studentItem.studentName
        // The placeholder drawable and the student's image reference are both handed to
        // setImageRes together with the view's context.
        itemView.findViewById<ImageView>(R.id.class_student_list_student_img_view).setImageRes(itemView.context,R.drawable.ic_user_placeholder,studentItem.studentImage,true)
        itemView.findViewById<TextView>(R.id.class_student_list_father_name_tv).text = studentItem.fatherName
        itemView.findViewById<TextView>(R.id.class_student_list_father_contact_tv).text = studentItem.fatherContact
        // OR keeps the view's existing paint flags and adds underlining; repeating it on rebind
        // changes nothing.
        itemView.findViewById<TextView>(R.id.class_student_list_father_contact_tv).paintFlags = itemView.findViewById<TextView>(R.id.class_student_list_father_contact_tv).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        itemView.findViewById<TextView>(R.id.class_student_list_mother_name_tv).text = studentItem.motherName
        itemView.findViewById<TextView>(R.id.class_student_list_mother_contact_tv).text = studentItem.motherContact
        itemView.findViewById<TextView>(R.id.class_student_list_mother_contact_tv).paintFlags = itemView.findViewById<TextView>(R.id.class_student_list_mother_contact_tv).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        itemView.findViewById<TextView>(R.id.class_student_list_address_tv).text = studentItem.address
        itemView.findViewById<TextView>(R.id.class_student_list_date_of_joining_tv).text = studentItem.dateOfJoining
        itemView.findViewById<TextView>(R.id.class_student_list_date_of_admission_tv).text = studentItem.dateOfAdmission


        // Each number is bound to its own parent, so tapping the mother's number never dials the
        // father's.
        itemView.findViewById<TextView>(R.id.class_student_list_mother_contact_tv).setOnClickListener {
            listener.onCallButtonClicked(studentItem.motherContact)
        }
        itemView.findViewById<TextView>(R.id.class_student_list_father_contact_tv).setOnClickListener {
            listener.onCallButtonClicked(studentItem.fatherContact)
        }
    }

    interface ClassStudentListListener{

        /**
         * Gets the raw contact string exactly as shown in the row.
         */
        fun onCallButtonClicked(contactNo: String)
    }
}
