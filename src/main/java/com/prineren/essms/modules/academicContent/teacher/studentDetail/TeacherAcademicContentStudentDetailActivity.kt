/*
 * Shows a teacher one student's submission for a piece of academic content and lets the teacher
 * grade it, add or delete attachments, and save. The view model is built from the parcelable extra
 * read in onCreate. Every load or change is reported back through one of four LiveData state
 * holders that this activity observes. Adding or deleting an attachment starts a fresh
 * student-detail fetch, and that fetch's success refills the form and the attachment list. Adding
 * a file goes through a browse dialog, a permission check and then a picker or the camera, whose
 * result arrives in onActivityResult; a successful save returns RESULT_OK and closes the screen.
 */
package com.prineren.essms.modules.academicContent.teacher.studentDetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.R
import com.prineren.essms.common.views.attachmentCardView.AttachmentCellViewHolder
import com.prineren.essms.modules.academicContent.AcademicContentStatus
import com.prineren.essms.modules.exam.submit.AddMorePhotoItemViewHolder
import com.prineren.essms.navigation.AttachmentExtra
import com.prineren.essms.navigation.Navigator
import com.prineren.essms.navigation.Segue
import com.prineren.essms.navigation.TeacherAcademicContentStudentDetailExtra
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.providers.CameraProvider
import com.prineren.shared.providers.PermissionProvider
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.AlertHelper
import com.prineren.shared.utils.displayError
import com.prineren.shared.utils.fileName
import com.prineren.shared.utils.makeGone
import com.prineren.shared.utils.makeVisible
import com.prineren.shared.widgets.ESSMSRatingWidget
import com.prineren.shared.widgets.ESSMSToolbar
import com.prineren.shared.widgets.ProgressButton
import com.prineren.shared.widgets.ToastType
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.FilePickerConst
import droidninja.filepicker.utils.ContentUriUtils
import java.io.File

class TeacherAcademicContentStudentDetailActivity : BaseActivity() {
    private var extra: TeacherAcademicContentStudentDetailExtra? = null
    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel(): TeacherAcademicContentStudentDetailViewModel {
            // The extra is read in onCreate before init first touches viewModel, so the non-null
            // assertion holds only while that order is kept; any earlier access to viewModel would
            // throw.
            return TeacherAcademicContentStudentDetailViewModel(extra!!)
        }
    }
    internal val viewModel: TeacherAcademicContentStudentDetailViewModel by viewModels { factory }

    /**
     * Drives the main fetch: Loading shows the loader, Success fills the form and list, and Error
     * shows the message. The two attachment observers also re-fetch through this holder after a
     * change.
     */
    private val stateMachine: MutableLiveData<DataFetchState> = MutableLiveData()
    /**
     * Reports the grade save. Its Success closes the screen with RESULT_OK instead of refreshing.
     */
    private val saveStudentDetailPageStateMachine: MutableLiveData<DataFetchState> = MutableLiveData()
    /**
     * Passed to addFile by processFile and by the camera callback. Its Success triggers a new
     * detail fetch.
     */
    private val saveAttachmentsStateMachine: MutableLiveData<DataFetchState> = MutableLiveData()
    /**
     * Passed to deleteFile from the confirmation dialog. Its Success also triggers a new detail
     * fetch.
     */
    internal val deleteAttachmentsStateMachine: MutableLiveData<DataFetchState> = MutableLiveData()


    /**
     * Remembers which browse option (media, file or camera) was picked, so
     * onRequestPermissionsResult can open the same one after a permission grant; -1 matches no
     * branch there, so nothing opens.
     */
    internal var openFileClickedCode: Int = -1
    /**
     * Request code for the permission dialog. It is kept apart from the 1 to 3 picker codes, and
     * onRequestPermissionsResult ignores any other code.
     */
    private val permissionCode: Int = 101

    private val adapter: TeacherAcademicContentStudentDetailAdapter by lazy {
        TeacherAcademicContentStudentDetailAdapter(
            object : AttachmentCellViewHolder.AttachmentCellViewInterface {
                override fun onAttachmentCellSelected(fileUrl: String) {
                    val attachmentExtra = AttachmentExtra(
                        name = fileUrl.fileName(),
                        downloadUrl = fileUrl,
                        isGroupFile = false,
                    )
                    Navigator.navigateTo(
                        Segue.Attachment(data = attachmentExtra), this@TeacherAcademicContentStudentDetailActivity
                    )
                }

                // Asks for confirmation first. Only the Yes, Delete action sends the index to the
                // view model, whose progress arrives on deleteAttachmentsStateMachine.
                override fun onDeleteAttachment(index: Int) {
                    AlertHelper.showAlert(
                        this@TeacherAcademicContentStudentDetailActivity,
                        "Delete this file",
                        "Are you sure you want to delete this file?",
                        "Yes, Delete", {
                            viewModel.deleteFile(index, deleteAttachmentsStateMachine)
                        }, "Cancel"
                    )
                }
            },
            object : AddMorePhotoItemViewHolder.AddMorePhotoItemListeners {
                override fun onAddNewPhotoClicked() {
                    // The three lambdas are the media, file and camera choices, in that order.
                    // Each stores its code before checking permissions, because
                    // onRequestPermissionsResult reads that code to open the matching picker when
                    // a permission request is granted.
                    AlertHelper.showBrowseFilesAlert(this@TeacherAcademicContentStudentDetailActivity, {
                        openFileClickedCode = OPEN_MEDIA_CLICKED_CODE
                        permissionProvider.checkPermissions { isAllowed ->
                            if (isAllowed) {
                                openImagePicker()
                            }
                        }
                    }, {
                        openFileClickedCode = OPEN_FILE_CLICKED_CODE
                        permissionProvider.checkPermissions { isAllowed ->
                            if (isAllowed) {
                                openFilePicker()
                            }
                        }
                    }, {
                        openFileClickedCode = OPEN_CAMERA_CLICKED_CODE
                        permissionProvider.checkPermissions { isAllowed ->
                            if (isAllowed) {
                                openCamera()
                            }
                        }
                    })
                }

            }
        )
    }

    /**
     * Built with OPEN_CAMERA_CLICKED_CODE, the same code onActivityResult matches to hand the
     * capture back to this provider.
     */
    private val cameraProvider: CameraProvider by lazy {
        CameraProvider(this, OPEN_CAMERA_CLICKED_CODE)
    }

    /**
     * Shared by openFileClickedCode and onActivityResult; the camera code also serves as the
     * camera activity's request code.
     */
    companion object {
        private const val OPEN_FILE_CLICKED_CODE = 1
        private const val OPEN_MEDIA_CLICKED_CODE = 2
        private const val OPEN_CAMERA_CLICKED_CODE = 3
    }

    /**
     * All three permissions are requested as one group under permissionCode, whichever browse
     * option was chosen.
     */
    internal val permissionProvider: PermissionProvider by lazy {
        PermissionProvider(
            this,
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            ),
            permissionCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teacher_academic_content_student_detail_bottom_sheet_layout)
        // Must run before init, since init's first view model access builds the view model from
        // this extra.
        extra = intent.getParcelableExtra(TeacherAcademicContentStudentDetailExtra.extraKey)
        init()
    }

    private fun init() {
        stateMachine.observe(this) {
            when (it) {
                DataFetchState.Loading -> loading()
                DataFetchState.Success -> success()
                is DataFetchState.Error -> error(it.error)
                else -> {}
            }
        }

        // Loading reuses the shared loader. An error leaves the screen open, so the teacher can
        // press save again.
        saveStudentDetailPageStateMachine.observe(this) {
            when (it) {
                DataFetchState.Loading -> loading()
                DataFetchState.Success -> teacherAcademicContentDetailStudentInfoSavedSuccess()
                is DataFetchState.Error -> error(it.error)
                else -> {}
            }
        }

        // After a delete succeeds, the detail is fetched again through stateMachine, so the
        // updated list and form come from its success path rather than from a local edit.
        deleteAttachmentsStateMachine.observe(this) {
            if (it == DataFetchState.Loading) {
                loading()
            } else if (it == DataFetchState.Success) {
                dismissLoader()
                viewModel.getStudentDetail(stateMachine)
            } else if (it is DataFetchState.Error) {
                dismissLoader()
                displayError(it.error)
            }
        }

        // Same flow as deletion: after an upload succeeds, the loader closes and the detail is
        // fetched again.
        saveAttachmentsStateMachine.observe(this) {
            if (it == DataFetchState.Loading) {
                loading()
            } else if (it == DataFetchState.Success) {
                dismissLoader()
                viewModel.getStudentDetail(stateMachine)
            } else if (it is DataFetchState.Error) {
                dismissLoader()
                displayError(it.error)
            }
        }

        // Status defaults to CHECKED, and the partially checked box wins over the
        // submitted-by-teacher box. For example, neither box ticked gives CHECKED, and only the
        // second box ticked gives SUBMITTED_BY_TEACHER. Marks and remarks are sent as raw text, so
        // any parsing happens in the view model.
        findViewById<ProgressButton>(R.id.teacher_academic_content_student_detail_save_btn).performClick {
            val marksObt = findViewById<EditText>(R.id.teacher_academic_content_student_detail_marks_obt_et).text.toString()
            val remark = findViewById<EditText>(R.id.teacher_academic_content_student_detail_remarks_et).text.toString()
            var status = AcademicContentStatus.CHECKED.status
            if (findViewById<CheckBox>(R.id.teacher_acd_student_detail_partially_checked_cb).isChecked) {
                status = AcademicContentStatus.PARTIALLY_CHECKED.status
            } else if (findViewById<CheckBox>(R.id.teacher_acd_student_detail_submitted_by_teacher_cb).isChecked) {
                status = AcademicContentStatus.SUBMITTED_BY_TEACHER.status
            }
            viewModel.saveStudentDetail(marksObt, remark, status, saveStudentDetailPageStateMachine)
        }

        // These two listeners keep the boxes mutually exclusive: ticking one clears the other,
        // while unticking leaves both clear, which the save button reads as CHECKED.
        findViewById<CheckBox>(R.id.teacher_acd_student_detail_partially_checked_cb).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.teacher_acd_student_detail_submitted_by_teacher_cb).isChecked = false
            }
        }

        findViewById<CheckBox>(R.id.teacher_acd_student_detail_submitted_by_teacher_cb).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.teacher_acd_student_detail_partially_checked_cb).isChecked = false
            }
        }


        findViewById<RecyclerView>(R.id.teacher_acd_student_detail_recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.teacher_acd_student_detail_recycler_view).adapter = adapter

        // Starts the first load; the form stays empty until stateMachine reports Success.
        getStudentDetail()
        setupToolbar()
    }

    /**
     * Runs on every successful fetch, including those after attachment changes. Each run replaces
     * any unsaved marks, remarks or box states with the view model's values.
     */
    private fun setupStudentDetails() {
        findViewById<TextView>(R.id.teacher_academic_content_student_detail_user_name_tv).text = viewModel.getStudentName()
        findViewById<TextView>(R.id.teacher_academic_content_student_detail_user_id_tv).text = viewModel.getStudentAdmissionId()
        findViewById<TextView>(R.id.teacher_academic_content_student_detail_max_marks).text = "(Maximum Marks: ${viewModel.getMaxMarks()})"
        findViewById<EditText>(R.id.teacher_academic_content_student_detail_marks_obt_et).setText(viewModel.getMarks().toString())
        findViewById<EditText>(R.id.teacher_academic_content_student_detail_remarks_et).setText(viewModel.getRemark())

        // Only the two non-default statuses set the boxes; any other status, or null, leaves them
        // as they are. Setting isChecked also fires the listeners registered in init, which clear
        // the opposite box.
        viewModel.getStatus()?.let { status ->
            if (status == AcademicContentStatus.PARTIALLY_CHECKED) {
                findViewById<CheckBox>(R.id.teacher_acd_student_detail_partially_checked_cb).isChecked = true
                findViewById<CheckBox>(R.id.teacher_acd_student_detail_submitted_by_teacher_cb).isChecked = false
            } else if (status == AcademicContentStatus.SUBMITTED_BY_TEACHER) {
                findViewById<CheckBox>(R.id.teacher_acd_student_detail_partially_checked_cb).isChecked = false
                findViewById<CheckBox>(R.id.teacher_acd_student_detail_submitted_by_teacher_cb).isChecked = true
            }
        }

        // Without a submission there is nothing to grade, so the save button is hidden and a
        // "<title> not submitted yet" note is shown in its place.
        if (!viewModel.isAcademicContentSubmitted()) {
            findViewById<ProgressButton>(R.id.teacher_academic_content_student_detail_save_btn).makeGone()
            findViewById<TextView>(R.id.teacher_academic_content_student_detail_content_not_submitted_tv).makeVisible()
            findViewById<TextView>(R.id.teacher_academic_content_student_detail_content_not_submitted_tv).text = "${viewModel.getTitle()} not submitted yet"
        } else {
            findViewById<ProgressButton>(R.id.teacher_academic_content_student_detail_save_btn).makeVisible()
            findViewById<TextView>(R.id.teacher_academic_content_student_detail_content_not_submitted_tv).makeGone()
        }


        // Set up again on each fetch with the view model's rating. Changes go straight to the view
        // model; the save button does not read the rating here.
        findViewById<ESSMSRatingWidget>(R.id.teacher_academic_content_student_detail_rating_widget).initialize(
            ratingConfig = ESSMSRatingWidget.AppRatingConfig(viewModel.getRating()),
            ratingListener = object : ESSMSRatingWidget.RatingListener {
                override fun onRatingChanged(rate: Float) {
                    viewModel.onRatingChanged(rate)
                }
            }
        )
    }

    private fun getStudentDetail() {
        viewModel.getStudentDetail(stateMachine)
    }

    private fun loading() {
        showLoader()
    }

    /**
     * Closes the loader, fills the form, then passes the view model's current items to the
     * adapter.
     */
    private fun success() {
        dismissLoader()
        setupStudentDetails()
        adapter.updateData(viewModel.getItems())
    }

    /**
     * The success toast goes through displayError with ToastType.SUCCESS. RESULT_OK with an empty
     * intent tells the caller the grade was saved before the screen closes.
     */
    private fun teacherAcademicContentDetailStudentInfoSavedSuccess() {
        dismissLoader()
        val standardizedError = StandardizedError(
            title = "Saved!",
            toastType = ToastType.SUCCESS
        )
        displayError(standardizedError)
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    private fun error(standardizedError: StandardizedError) {
        dismissLoader()
        displayError(standardizedError)
    }

    internal fun openFilePicker() {
        // Limited to one file. The result returns to onActivityResult under the library's document
        // request code and is read with KEY_SELECTED_DOCS.
        FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.PickerTheme).pickFile(this)
    }

    internal fun openImagePicker() {
        // Limited to one photo. The result falls to the else branch of onActivityResult and is
        // read with KEY_SELECTED_MEDIA.
        FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.PickerTheme).pickPhoto(this)
    }

    internal fun openCamera() {
        cameraProvider.openCamera()
    }

    private fun setupToolbar() {
        val toolbarConfig = ESSMSToolbar.ToolbarConfig(
            title = "Student Info",
            showBackButton = true,
            showRightButton = true,
            rightButtonConfig = ESSMSToolbar.RightButtonConfig(R.drawable.ic_back, View.OnClickListener {
                // The right button shows the back icon and runs the base back behaviour, so it
                // closes the screen without the RESULT_OK that a save sets.
                super.onBackPressed()
            })
        )
        val toolbar = findViewById<ESSMSToolbar>(R.id.teacher_academic_content_detail_student_detail_toolbar)
        toolbar.initialize(toolbarConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored. Any OK result that is neither the document code nor
        // the camera code is treated as a media pick, so an unrelated request code only finds no
        // list in processFile.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FilePickerConst.REQUEST_CODE_DOC -> {
                    processFile(data, FilePickerConst.KEY_SELECTED_DOCS)
                }

                OPEN_CAMERA_CLICKED_CODE -> {
                    // The provider supplies the captured file and its path, which are uploaded
                    // through the same state holder as picked files.
                    cameraProvider.processOnActivityResult(requestCode, resultCode) { file, filePath ->
                        viewModel.addFile(file, filePath, saveAttachmentsStateMachine)
                    }

                }

                else -> {
                    processFile(data, FilePickerConst.KEY_SELECTED_MEDIA)
                }
            }
        }
    }

    /**
     * Each returned Uri with a non-null path becomes one addFile call, so a result with several
     * items starts several uploads and several re-fetches. A Uri whose path is null is skipped,
     * and the resolved file path falls back to an empty string when ContentUriUtils returns null.
     */
    private fun processFile(data: Intent?, constantName: String) {
        if (data != null) {
            val media: ArrayList<Uri>? = data.getParcelableArrayListExtra(constantName)
            if (media != null) {
                for (i in 0 until media.size) {
                    media[i].path?.let {
                        viewModel.addFile(
                            file = File(it),
                            filePath = ContentUriUtils.getFilePath(this, media[i]) ?: "",
                            saveAttachmentsStateMachine = saveAttachmentsStateMachine,
                        )
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's permission request is handled. On a grant, the browse choice stored
        // in openFileClickedCode is resumed; on a refusal, the please_accept_permission string is
        // shown as an error and nothing opens.
        if (requestCode == permissionCode) {
            val isGranted = permissionProvider.processPermissionsResult(
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults,
            )
            if (isGranted) {
                when (openFileClickedCode) {
                    OPEN_FILE_CLICKED_CODE -> {
                        openFilePicker()
                    }

                    OPEN_MEDIA_CLICKED_CODE -> {
                        openImagePicker()
                    }

                    OPEN_CAMERA_CLICKED_CODE -> {
                        openCamera()
                    }
                }
            } else {
                val errorMessage = resources.getString(R.string.please_accept_permission)
                val standardizedError = StandardizedError(title = errorMessage)
                displayError(standardizedError)
            }
        }
    }

}
