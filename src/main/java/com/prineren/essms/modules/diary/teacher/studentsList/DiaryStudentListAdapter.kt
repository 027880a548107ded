/*
 * Adapter for a diary's student list that maps a single view type to a holder wired to the given
 * listeners.
 */
package com.prineren.essms.modules.diary.teacher.studentsList

import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.diary.views.DiaryStudentListViewHolder

class DiaryStudentListAdapter(private val listeners: DiaryStudentListViewHolder.DiaryStudentListListeners) :
    BaseAdapter() {

    /**
     * Registered at construction so the delegate exists before any rows are created.
     */
    init {
        initDelegates()
    }

    override fun initDelegates() {
        // Rows whose view type is 85 get a DiaryStudentListViewHolder.
        delegates[85] = { parent -> DiaryStudentListViewHolder(parent, listeners) }
    }
}
