/*
 * Lists the students of one online class and whether each joined, using a plain TextView row built
 * inline. The activity passes its view model's items list to show, and getStudents refills that
 * same list in place. The observer in OnlineListActivity therefore sees the new rows when it
 * updates the adapter.
 */
package com.prineren.essms.modules.mis.onlineClass.studentData

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.modules.mis.model.*
import com.prineren.essms.modules.mis.onlineClass.classDetail.*
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.student.StudentOnlineClassesDataContract
import com.prineren.essms.navigation.MisOnlineClassStudentDataExtra
import com.prineren.shared.states.DataFetchState

/** The students of an online class's class-section and whether each joined. */
class MisOnlineClassStudentDataActivity : OnlineListActivity() {

    /**
     * Must be set before viewModel is touched; show in onCreate reads viewModel.items, which runs
     * the factory and its extra!!.
     */
    private var extra: MisOnlineClassStudentDataExtra? = null
    private val viewModel: MisOnlineClassStudentDataViewModel by viewModels {
        object : BaseViewModelFactory() {
            override fun createViewModel() = MisOnlineClassStudentDataViewModel(extra!!)
        }
    }
    private val adapter = DelegatesAdapter(111 to { parent ->
        object : BaseViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {
            override fun bindView(item: RecyclerViewListItem) = with(item as MisOnlineClassStudentItem) {
                (itemView as TextView).text = "$studentName ($admissionNo): ${if (joined) "Joined" else "Not joined"}"
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extra = intent.getParcelableExtra(MisOnlineClassStudentDataExtra.extraKey)
        show("${extra!!.title} ${extra!!.date}", viewModel.items)
    }

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getStudents(stateMachine)
}

class MisOnlineClassStudentDataViewModel(private val extra: MisOnlineClassStudentDataExtra) : BaseViewModel() {

    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    /**
     * Only this repository's student-data call is used here.
     */
    private val repository =
        MisOnlineClassDetailRepository(MisOnlineClassDetailDataContract.get(), StudentOnlineClassesDataContract.getInstance())

    /**
     * Clears the rows, posts Loading and adds the students on reply; a null or empty list posts
     * Error with "No students found".
     */
    fun getStudents(stateMachine: MutableLiveData<DataFetchState>) = items.load(stateMachine, "No students found", {
        repository.getOnlineClassStudentData(MisOnlineClassStudentDataParams(extra.recordId, extra.classId, extra.sectionId), it)
    }) { it.students }
}
