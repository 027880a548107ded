package com.prineren.essms.modules.mis.onlineClass.studentData

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.*
import com.prineren.essms.R
import com.prineren.essms.modules.mis.model.MisOnlineClassStudentItem
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.navigation.MisOnlineClassStudentDataExtra
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.widgets.ESSMSToolbar

/** The students of an online class's class-section and whether each joined. */
class MisOnlineClassStudentDataActivity : BaseListActivity() {

    private var extra: MisOnlineClassStudentDataExtra? = null
    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = MisOnlineClassStudentDataViewModel(extra!!)
    }
    private val viewModel: MisOnlineClassStudentDataViewModel by viewModels { factory }
    private val adapter = OnlineClassesAdapter(111 to { parent ->
        object : BaseViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {
            override fun bindView(item: RecyclerViewListItem) = with(item as MisOnlineClassStudentItem) {
                (itemView as TextView).text = "$studentName ($admissionNo): ${if (joined) "Joined" else "Not joined"}"
            }
        }
    })
    private val stateMachine = MutableLiveData<DataFetchState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_class_subject_detail)
        extra = intent.getParcelableExtra(MisOnlineClassStudentDataExtra.extraKey)
        setupToolbar(ESSMSToolbar.ToolbarConfig(title = viewModel.title, showBackButton = true))
        observeList(stateMachine, adapter, viewModel.items)
        onRefresh()
    }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getStudents(stateMachine)
}
