/*
 * Holds one student's submission for the teacher's check screen and issues its four calls. Each
 * call that reaches the server posts Loading first, then uses detailCallBack. On success,
 * detailCallBack replaces detail, resets rating from the reply and posts Success, after which the
 * screen reads the getters. rating is local between calls: onRatingChanged updates it and
 * saveStudentDetail sends it, but any successful reply, including an upload or delete, overwrites
 * it with the server's value.
 */
package com.prineren.essms.modules.academicContent.teacher.studentDetail

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.common.views.attachmentCardView.AttachmentCardViewItem
import com.prineren.essms.modules.academicContent.AcademicContentStatus
import com.prineren.essms.modules.academicContent.models.AddAcademicContentFileParams
import com.prineren.essms.modules.academicContent.models.DeleteAcademicContentFileParams
import com.prineren.essms.modules.academicContent.models.SaveAcademicContentStudentDetailParams
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailApiModel
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailParams
import com.prineren.essms.modules.notice.model.AttachmentItem
import com.prineren.essms.navigation.TeacherAcademicContentStudentDetailExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.fileName
import java.io.File

/** One student's submission as the teacher checks it. */
class TeacherAcademicContentStudentDetailViewModel(private val extra: TeacherAcademicContentStudentDetailExtra) :
    BaseViewModel() {

    private val repository = TeacherAcademicContentStudentDetailRepository(TeacherAcademicContentStudentDetailDataContract.get())
    /**
     * The enum constant's name, "ASSIGNMENT" or "EXAM", is what every request sends as mode.
     */
    private val mode = extra.mode.name
    private var detail: TeacherAcademicContentStudentDetailApiModel? = null
    private var rating = 0

    fun getStudentDetail(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        val params = TeacherAcademicContentStudentDetailParams(extra.recordId, mode)
        repository.getAcademicContentStudentDetail(params, detailCallBack(stateMachine))
    }

    fun saveStudentDetail(marks: String, remark: String, status: String, stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        val params = SaveAcademicContentStudentDetailParams(extra.recordId, mode, marks, remark, status, rating)
        repository.saveAcademicContentStudentDetail(params, detailCallBack(stateMachine))
    }

    fun addFile(file: File, filePath: String, saveAttachmentsStateMachine: MutableLiveData<DataFetchState>) {
        // The File object is tried first, then the path. If neither is a file, Error is posted
        // without any Loading.
        val source = listOf(file, File(filePath)).firstOrNull { it.isFile }
        if (source == null) {
            saveAttachmentsStateMachine.postValue(
                DataFetchState.Error(StandardizedError(message = "Could not read ${file.name}"))
            )
            return
        }
        saveAttachmentsStateMachine.postValue(DataFetchState.Loading)
        // The whole file is read into memory and sent as one unwrapped Base64 string.
        val data = Base64.encodeToString(source.readBytes(), Base64.NO_WRAP)
        val params = AddAcademicContentFileParams(extra.recordId, mode, source.name, data)
        repository.addAcademicContentFile(params, detailCallBack(saveAttachmentsStateMachine))
    }

    fun deleteFile(index: Int, stateMachine: MutableLiveData<DataFetchState>) {
        // With no detail yet, or an index past the file list, this returns without posting any
        // state.
        val fileUrl = detail?.files?.getOrNull(index)?.fileUrl ?: return
        stateMachine.postValue(DataFetchState.Loading)
        val params = DeleteAcademicContentFileParams(extra.recordId, mode, fileUrl)
        repository.deleteAcademicContentFile(params, detailCallBack(stateMachine))
    }

    fun getStudentName(): String? = detail?.studentName

    fun getStudentAdmissionId(): String? = detail?.admissionNo

    /**
     * Returns 0 before a detail loads or when the server sends no maximum; getMarks likewise
     * returns an empty string.
     */
    fun getMaxMarks(): Int = detail?.maxMarks ?: 0

    fun getMarks(): String = detail?.marks.orEmpty()

    fun getRemark(): String? = detail?.remark

    /**
     * Null before loading, or when the status text matches no AcademicContentStatus value.
     */
    fun getStatus(): AcademicContentStatus? = AcademicContentStatus.values().firstOrNull { it.status == detail?.status }

    /**
     * True for any known status except PENDING; an unknown status counts as not submitted.
     */
    fun isAcademicContentSubmitted(): Boolean = getStatus().let { it != null && it != AcademicContentStatus.PENDING }

    fun getTitle(): String = extra.mode.title

    fun getRating(): Int = rating

    fun onRatingChanged(rate: Float) {
        // toInt truncates, so a 3.5-star rating becomes 3.
        rating = rate.toInt()
    }

    fun getItems(): List<RecyclerViewListItem> {
        val status = getStatus()
        val files = detail?.files.orEmpty().map {
            // A missing file name falls back to one taken from the URL.
            val name = it.fileName ?: it.fileUrl.fileName()
            AttachmentItem(it.fileUrl, name, name, status?.canDelete == true)
        }
        // Deleting and uploading follow the status; a null status allows neither.
        return listOf(AttachmentCardViewItem("Attachments", files, status?.canUpload == true))
    }

    private fun detailCallBack(stateMachine: MutableLiveData<DataFetchState>) =
        object : ApiResponseCallBack<TeacherAcademicContentStudentDetailApiModel> {
            override fun onSuccess(response: TeacherAcademicContentStudentDetailApiModel?) {
                // An empty reply keeps the previous detail and rating and posts an error.
                if (response == null) {
                    stateMachine.postValue(DataFetchState.Error(StandardizedError(message = "No detail found")))
                    return
                }
                detail = response
                rating = response.rating ?: 0
                stateMachine.postValue(DataFetchState.Success)
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        }
}
