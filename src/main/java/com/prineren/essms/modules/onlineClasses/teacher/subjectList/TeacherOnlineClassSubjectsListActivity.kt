/*
 * Shows a teacher the subjects that have online classes and opens a subject's class list when one
 * is tapped. The view model owns the rows and fetches them on refresh, using the stateMachine
 * inherited from OnlineListActivity. The screen supplies the adapter and acts as the listener for
 * subject rows.
 */
package com.prineren.essms.modules.onlineClasses.teacher.subjectList

import android.os.Bundle
import androidx.activity.viewModels
import com.prineren.core.BaseViewModelFactory
import com.prineren.core.DelegatesAdapter
import com.prineren.essms.common.views.hStackHeader.HStackHeaderViewHolder
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.views.TeacherOnlineClassSubjectListViewHolder
import com.prineren.essms.navigation.Navigator

class TeacherOnlineClassSubjectsListActivity : OnlineListActivity(),
    TeacherOnlineClassSubjectListViewHolder.TeacherOnlineClassSubjectListListeners {

    private val viewModel: TeacherOnlineClassSubjectsListViewModel by viewModels {
        object : BaseViewModelFactory() {
            override fun createViewModel() = TeacherOnlineClassSubjectsListViewModel()
        }
    }
    /**
     * Key 89 builds header holders and key 109 builds subject holders; this activity receives
     * clicks from the subject rows.
     */
    private val adapter = DelegatesAdapter(89 to ::HStackHeaderViewHolder, 109 to { TeacherOnlineClassSubjectListViewHolder(it, this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show("Online Classes", viewModel.items)
    }

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getSubjects(stateMachine)

    override fun onOnlineClassClicked(position: Int) = Navigator.navigateTo(viewModel.onOnlineClassClicked(position), this)
}
