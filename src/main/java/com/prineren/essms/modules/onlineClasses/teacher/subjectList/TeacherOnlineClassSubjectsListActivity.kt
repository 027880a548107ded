package com.prineren.essms.modules.onlineClasses.teacher.subjectList

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.*
import com.prineren.essms.R
import com.prineren.essms.common.views.hStackHeader.HStackHeaderViewHolder
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.views.TeacherOnlineClassSubjectListViewHolder
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.widgets.ESSMSToolbar

class TeacherOnlineClassSubjectsListActivity : BaseListActivity(),
    TeacherOnlineClassSubjectListViewHolder.TeacherOnlineClassSubjectListListeners {

    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = TeacherOnlineClassSubjectsListViewModel()
    }
    private val viewModel: TeacherOnlineClassSubjectsListViewModel by viewModels { factory }
    private val adapter = OnlineClassesAdapter(89 to ::HStackHeaderViewHolder, 109 to { TeacherOnlineClassSubjectListViewHolder(it, this) })
    private val stateMachine = MutableLiveData<DataFetchState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_class_subject_detail)
        setupToolbar(ESSMSToolbar.ToolbarConfig(title = "Online Classes", showBackButton = true))
        observeList(stateMachine, adapter, viewModel.items)
        onRefresh()
    }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getSubjects(stateMachine)

    override fun onOnlineClassClicked(position: Int) = Navigator.navigateTo(viewModel.onOnlineClassClicked(position), this)
}
