/*
 * Builds the rows of a teacher's online class list by registering one view holder factory, which
 * hands the screen's listeners to every holder it creates.
 */
package com.prineren.essms.modules.onlineClasses.teacher.onlineClasses

import com.prineren.core.BaseAdapter
import com.prineren.essms.modules.onlineClasses.views.TeacherOnlineClassListViewHolder

class TeacherOnlineClassesListAdapter(
    private val listeners: TeacherOnlineClassListViewHolder.TeacherOnlineClassListListeners
) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        delegates[110] = { parent -> TeacherOnlineClassListViewHolder(parent, listeners) }
    }
}
