package com.prineren.essms.modules.diary.model

/**
 * The teachers a parent can write to. The JSON keys are the field names.
 */
data class UploadStudentDiaryTeacherListApiModel(
    val teacherList: List<Teacher>
) {
    data class Teacher(val teacher: String, val employeeNo: String)
}
