package com.prineren.essms.navigation

/**
 * One case per screen that a view model or screen can ask to open, holding the screen's extra.
 * Navigator starts the screen.
 */
sealed class Segue {
    class Attachment(val data: AttachmentExtra) : Segue()
    class StudentList(val extra: StudentListExtra) : Segue()
    class DiaryDetail(val extra: DiaryDetailExtra) : Segue()
    class DiaryStudentList(val extra: DiaryStudentListExtra) : Segue()
    class UploadDiary(val extra: UploadDiaryExtra) : Segue()
    class UploadStudentDiary(val extra: UploadStudentDiaryExtra) : Segue()
    class MisOnlineClassStudentData(val extra: MisOnlineClassStudentDataExtra) : Segue()
    class UploadOnlineClass(val extra: UploadOnlineClassExtra) : Segue()
    class OnlineClassSubjectDetail(val extra: TeacherOnlineClassesListExtra) : Segue()
}
