/*
 * Shape of the diary detail response: one DiaryDetail that holds the student, the diary text, and
 * optional lists of attachments and reply messages.
 */
package com.prineren.essms.modules.diary.model

data class DiaryDetailApiModel(
    val list: DiaryDetail
) {
    /**
     * The two lists may be null; any reader has to treat null as empty.
     */
    data class DiaryDetail(
        val listStuInfo: StudentInfo,
        val listDiaryInfo: DiaryInfo,
        val listDiaryAttachment: List<Attachment>?,
        val listDiaryMsgDetail: List<Message>?
    )

    data class StudentInfo(val stuName: String?, val imageName: String?)

    data class DiaryInfo(val enteredBy: String?, val diarySubj: String?, val diaryDesc: String?)

    /**
     * fileName is typed non-null while fileUrl may be null, so a parsed entry can have a name but
     * no link.
     */
    data class Attachment(val fileUrl: String?, val fileName: String)

    /**
     * One reply in the diary's thread; each field may be absent.
     */
    data class Message(
        val enteredBy: String?,
        val message: String?,
        val sentDate: String?,
        val fileURL: String?,
        val fileName: String?,
        val userImage: String?
    )
}
