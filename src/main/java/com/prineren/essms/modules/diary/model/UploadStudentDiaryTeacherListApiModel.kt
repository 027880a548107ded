/*
 * Response listing a student's teachers, each given by name and employee number.
 */
package com.prineren.essms.modules.diary.model

data class UploadStudentDiaryTeacherListApiModel(
    val teacherList: List<Teacher>
) {
    data class Teacher(val teacher: String, val employeeNo: String)
}
