/*
 * Shows the students of one class in a list, built from a StudentListExtra that the launching
 * Intent carries. The extra must be read before the view model is first touched, because the
 * factory builds StudentListViewModel from it. loadStudents pushes DataFetchState values into
 * stateMachine, and the observer turns them into loader, list and error updates. Pull-to-refresh
 * reloads through the same path. Tapping a parent's number in a row reaches onCallButtonClicked,
 * which gets CALL_PHONE permission before starting a call.
 */
package com.prineren.essms.modules.classList.studentList

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.BaseListActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.R
import com.prineren.essms.modules.classList.views.ClassStudentListViewHolder
import com.prineren.essms.navigation.StudentListExtra
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.providers.PermissionProvider
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar
import com.prineren.shared.widgets.ToastType

class StudentsListActivity :BaseListActivity(), ClassStudentListViewHolder.ClassStudentListListener {

    private var extra:StudentListExtra? = null

    private val factory = object :BaseViewModelFactory(){
        // The !! throws if the view model is created while extra is still null, for example if the
        // Intent lacks the extra.
        override fun createViewModel(): StudentListViewModel = StudentListViewModel(extra!!)
    }

    private val viewModel: StudentListViewModel by viewModels { factory }

    private val adapter by lazy { StudentListAdapter(this) }

    /**
     * Passed to the view model, which reports load progress through it; the activity only reads it
     * in the observer.
     */
    private val stateMachine = MutableLiveData<DataFetchState>()

    /**
     * Request code that ties permission results back to this provider in
     * onRequestPermissionsResult.
     */
    private val permissionCode = 1023

    private val permissionProvider by lazy {
        PermissionProvider(this, listOf(Manifest.permission.CALL_PHONE), permissionCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_students_list)

        // Must run before init(), because init reads viewModel.title, and that first access builds
        // the view model from extra.
        extra = intent.getParcelableExtra(StudentListExtra.extraKey)
        init()
    }

    private fun init() {
        // Any state other than the three matched cases is ignored. On Success the adapter takes
        // the whole current viewModel.items list.
        stateMachine.observe(this, Observer { state ->
            when{
                state == DataFetchState.Loading -> {showLoader()}
                state == DataFetchState.Success -> {
                    dismissLoader()
                    adapter.updateData(viewModel.items)
                }
                state is DataFetchState.Error -> {
                    dismissLoader()
                    displayError(this,state.error)
                }
            }
        })

        setupToolbar(ESSMSToolbar.ToolbarConfig(title = "Student's (${viewModel.title})",showBackButton = true,onBackButtonClicked = View.OnClickListener {
            onBackPressed()
        }))

        // First load; onRefresh repeats the same call.
        viewModel.loadStudents(stateMachine)
    }

    override fun getLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    override fun getListAdapter(): StudentListAdapter = adapter

    override fun onRefresh() {
        viewModel.loadStudents(stateMachine)
    }

    override fun onCallButtonClicked(contactNo: String) {
        // A call starts only when the callback reports the permission granted; otherwise this
        // method does nothing more.
        permissionProvider.checkPermissions { isGranted ->
            if (isGranted){
               // ACTION_CALL dials at once rather than opening the dialer, which is why CALL_PHONE
               // is needed; the number goes in as a tel: URI.
               startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$contactNo")))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The call is not retried here, so on success the user is told to tap the number again.
        if (permissionProvider.processPermissionsResult(requestCode,permissions,grantResults)){
            displayError(this,StandardizedError(message = "Now you can proceed",toastType = ToastType.SUCCESS))
        }else{
            displayError(this,StandardizedError(message = resources.getString(R.string.please_accept_permission)))
        }
    }
}
