/*
 * Converts diary API response models into the view items for the diary list, detail header, detail
 * body, attachment, message thread, student rows and teacher spinner choices. Each function is a
 * stateless mapping from one response to its items. The list and student mappings turn null text
 * fields into defaults, so those items carry no nulls for them. The detail mappings pass most
 * values through as they are. Only the first attachment of a detail is ever read.
 */
package com.prineren.essms.modules.diary

import com.prineren.essms.common.views.detailWebView.DetailWebViewItem
import com.prineren.essms.common.views.mutlipleSelectSpinner.MultipleSelectSpinnerItem
import com.prineren.essms.modules.diary.model.DiaryDetailApiModel
import com.prineren.essms.modules.diary.model.DiaryDetailHeaderViewItem
import com.prineren.essms.modules.diary.model.DiaryListApiModel
import com.prineren.essms.modules.diary.model.DiaryListItem
import com.prineren.essms.modules.diary.model.DiaryMessageItem
import com.prineren.essms.modules.diary.model.DiaryStudentListApiModel
import com.prineren.essms.modules.diary.model.DiaryStudentListItem
import com.prineren.essms.modules.diary.model.UploadStudentDiaryTeacherListApiModel
import com.prineren.essms.modules.notice.model.AttachmentItem

object DiaryTransformer {
    /**
     * Null ids, subject and dates become "", while classSection defaults to "0". The reply flag is
     * true for any non-empty replyStatus, and seen is true only when isSeen equals 1. For example,
     * replyStatus "No" still gives true.
     */
    fun transformToDiaryItem(data: List<DiaryListApiModel.DiaryGrid>): List<DiaryListItem> {
        return data.map { grid ->
            DiaryListItem(
                grid.diaryUploadID ?: "",
                grid.diaryUploadGroupID ?: "",
                grid.diarySubject ?: "",
                grid.uploadedBy ?: "",
                grid.uploadedDate ?: "",
                grid.newupload ?: "",
                !grid.replyStatus.isNullOrEmpty(),
                grid.isSeen == 1,
                grid.status ?: "",
                grid.classSection ?: "0"
            )
        }
    }


    fun transformToHeaderItem(model: DiaryDetailApiModel): DiaryDetailHeaderViewItem {

        val listStuInfo = model.list.listStuInfo
        val listDiaryInfo = model.list.listDiaryInfo
        // Only the first attachment feeds the header. A null or empty list leaves the header's url
        // and name null.
        val attachment = model.list.listDiaryAttachment?.firstOrNull()
        // The fourth argument is always an empty string here.
        return DiaryDetailHeaderViewItem(
            listStuInfo.stuName ?: "",
            listDiaryInfo.enteredBy,
            listDiaryInfo.diarySubj,
            "",
            attachment?.fileUrl,
            attachment?.fileName,
            listStuInfo.imageName
        )
    }

    fun transformedDetailItem(model: DiaryDetailApiModel): DetailWebViewItem {
        return DetailWebViewItem(model.list.listDiaryInfo.diaryDesc)
    }

    /**
     * Returns null when there is no first attachment or its url is null. The file name fills both
     * name fields of the item.
     */
    fun transformToAttachmentItm(model: DiaryDetailApiModel): AttachmentItem? {
        val attachments = model.list.listDiaryAttachment
        val attachment = attachments?.firstOrNull()
        return if (attachment?.fileUrl != null) {
            AttachmentItem(attachment.fileUrl, attachment.fileName, attachment.fileName)
        } else {
            null
        }
    }

    /**
     * Yields null rather than an empty list when the response has no message details.
     */
    fun transformDetailToMessageItem(model: DiaryDetailApiModel): List<DiaryMessageItem>? {
        return model.list.listDiaryMsgDetail?.map { detail ->
            DiaryMessageItem(
                detail.enteredBy,
                detail.message,
                detail.sentDate,
                detail.fileURL,
                detail.fileName,
                detail.userImage,
            )
        }
    }


    /**
     * Unlike the list mapping, a null classSection becomes "" here. The reply flag is true only
     * for the exact text "Reply Required".
     */
    fun transformDiaryStudentsListToItems(students: List<DiaryStudentListApiModel.DiaryGridDetailed>): List<DiaryStudentListItem> =
        students.map { student ->
            DiaryStudentListItem(
                student.diaryUploadID ?: "",
                student.studentName ?: "",
                student.admissionNo ?: "",
                student.classSection ?: "",
                student.uploadedDate ?: "",
                student.status ?: "",
                student.diarySubject ?: "",
                student.replyStatus == "Reply Required"
            )
        }

    /**
     * Builds one unselected entry per teacher in response order. Each entry uses the employee
     * number as its id and the teacher's name as its label.
     */
    fun transformTeachersToMultipleSpinnerItem(apiModel: UploadStudentDiaryTeacherListApiModel): List<MultipleSelectSpinnerItem> =
        ArrayList<MultipleSelectSpinnerItem>().apply {
            repeat(apiModel.teacherList.size) {
                val teacher = apiModel.teacherList[it]
                val item = MultipleSelectSpinnerItem().apply {
                    name = teacher.teacher
                    strId = teacher.employeeNo
                    isSelected = false
                }
                this.add(item)
            }
        }
}
