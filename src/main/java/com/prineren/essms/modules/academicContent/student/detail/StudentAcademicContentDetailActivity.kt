/*
 * Shows a student one academic content item and lets them add or remove answer files. The view
 * model fetches the whole detail once and keeps it. Each later upload or delete returns only the
 * submission, which rows merges back and turns into three rows: header, teacher's files and the
 * student's answers. The activity sends refreshes, deletes and file-picker results to the view
 * model along with its stateMachine, so getDetail must succeed before addFile or deleteFile read
 * the detail.
 */
package com.prineren.essms.modules.academicContent.student.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.common.views.attachmentCardView.*
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.modules.academicContent.AcademicContentStatus.*
import com.prineren.essms.modules.academicContent.models.*
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailApiModel as Submission
import com.prineren.essms.modules.academicContent.views.*
import com.prineren.essms.modules.exam.submit.*
import com.prineren.essms.modules.notice.model.*
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.navigation.*
import com.prineren.remote.ApiClient
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.*
import droidninja.filepicker.*
import droidninja.filepicker.utils.ContentUriUtils
import java.io.File

typealias State = MutableLiveData<DataFetchState>

/**
 * Flattens the filters into request fields; null filters leave day, subject and both dates null.
 * The detail call passes no filters, and the list call passes no content id.
 */
class AcademicContentParams(val contentId: String?, f: AppliedFilters?) : BaseParams() {
    val day = f?.day
    val subjectId = f?.subjectId
    val fromDate = f?.fromDate
    val toDate = f?.toDate
}

// submission: the child's, changed through the teacher's screen's calls.
class AcademicContentDetail(val header: StudentAcademicContentDetailHeaderItem, val recordId: String, val mode: String,
    val teacherFiles: List<Submission.File>?, var submission: Submission)

class StudentAcademicContentDetailViewModel(private val contentId: String) : BaseViewModel() {
    private lateinit var detail: AcademicContentDetail
    val items = mutableListOf<RecyclerViewListItem>()

    fun getDetail(state: State) = items.load(state, "", {
        ApiClient.post("getStudentAcademicContentDetail", AcademicContentParams(contentId, null), AcademicContentDetail::class.java, it)
    }) { detail = it; rows(it.submission) }

    /**
     * Reads the whole file into memory and sends it as one unwrapped Base64 string.
     */
    fun addFile(file: File, state: State) = items.load(state, "", {
        val params = AddAcademicContentFileParams(detail.recordId, detail.mode, file.name, Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        ApiClient.post("addAcademicContentFile", params, Submission::class.java, it)
    }, ::rows)

    /**
     * index points into the submission's files, which rows replaces after every successful call.
     */
    fun deleteFile(index: Int, state: State) = items.load(state, "", {
        val params = DeleteAcademicContentFileParams(detail.recordId, detail.mode, detail.submission.files!![index].fileUrl)
        ApiClient.post("deleteAcademicContentFile", params, Submission::class.java, it)
    }, ::rows)

    private fun rows(s: Submission): List<RecyclerViewListItem> {
        // Kept so that later deletes index the same list the screen now shows.
        detail.submission = s
        val status = values().firstOrNull { it.status == s.status }
        // A status not among the AcademicContentStatus values gives a null title and allows
        // neither deleting nor uploading. Marks of "7.5" fail toIntOrNull and show as 0, as does a
        // null rating.
        return listOf(detail.header.copy(status = status?.getTitle(), ratingObtained = s.rating ?: 0, teacherRemarks = s.remark,
            marksObtained = s.marks?.toIntOrNull() ?: 0), card("Teacher's files", detail.teacherFiles, false, false),
            card("My answers", s.files, status?.canDelete == true, status?.canUpload == true))
    }

    private fun card(title: String, files: List<Submission.File>?, deletable: Boolean, canAdd: Boolean) =
        AttachmentCardViewItem(title, files.orEmpty().map { AttachmentItem(it.fileUrl, it.fileName!!, it.fileName, deletable) }, canAdd)
}

class StudentAcademicContentDetailActivity : OnlineListActivity(), AttachmentCellViewHolder.AttachmentCellViewInterface,
    AddMorePhotoItemViewHolder.AddMorePhotoItemListeners {
    private val viewModel: StudentAcademicContentDetailViewModel by viewModels {
        // The launching intent must carry contentId; the list screen puts it under that key.
        factory { StudentAcademicContentDetailViewModel(intent.getStringExtra("contentId")!!) }
    }
    /**
     * Keys 90 and 86 match the header's and the attachment cards' view types; the activity serves
     * as both card listeners.
     */
    private val adapter = DelegatesAdapter(90 to ::StudentAcademicContentDetailHeaderViewHolder, 86 to { AttachmentCardViewHolder(it, this, this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show("Academic Content", viewModel.items)
    }

    override fun getListAdapter() = adapter

    override fun onRefresh() = viewModel.getDetail(stateMachine)

    override fun onAttachmentCellSelected(fileUrl: String) = Navigator.navigateTo(Segue.Attachment(AttachmentExtra(fileUrl.fileName(), fileUrl)), this)

    override fun onDeleteAttachment(index: Int) = viewModel.deleteFile(index, stateMachine)

    override fun onAddNewPhotoClicked() = FilePickerBuilder.getInstance().setMaxCount(1).pickFile(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick carries no URI and ends here. Only the first picked document is used,
        // and an unresolvable path is dropped.
        val uri = data?.getParcelableArrayListExtra<Uri>(FilePickerConst.KEY_SELECTED_DOCS)?.firstOrNull() ?: return
        ContentUriUtils.getFilePath(this, uri)?.let { viewModel.addFile(File(it), stateMachine) }
    }
}
