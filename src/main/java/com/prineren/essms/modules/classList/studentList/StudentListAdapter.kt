/*
 * Adapter for a class's student list that maps a single view type to a holder wired to the given
 * listener.
 */
package com.prineren.essms.modules.classList.studentList

import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.classList.views.ClassStudentListViewHolder

class StudentListAdapter(private val listener: ClassStudentListViewHolder.ClassStudentListListener) : BaseAdapter() {

    /**
     * The delegate is registered at construction, so it exists before any row is created.
     */
    init {
        initDelegates()
    }

    override fun initDelegates() {
        // Rows whose view type is 84 get a ClassStudentListViewHolder.
        delegates[84] = { parent -> ClassStudentListViewHolder(parent, listener) }
    }
}
