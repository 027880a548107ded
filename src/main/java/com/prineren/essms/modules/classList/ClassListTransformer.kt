/*
 * Turns raw API table rows into list-item models while keeping their order and count. Class rows
 * become one label plus string ids. In student rows, each nullable field becomes an empty string,
 * so the items never hold null.
 */
package com.prineren.essms.modules.classList

import com.prineren.essms.modules.classList.models.ClassListApiModel
import com.prineren.essms.modules.classList.models.ClassListItem
import com.prineren.essms.modules.classList.models.StudentItem
import com.prineren.essms.modules.classList.models.StudentListApiModel

object ClassListTransformer {
    fun transformClassesToItems(classes: List<ClassListApiModel.Table>) : List<ClassListItem> {
        return classes.map { clss ->
            ClassListItem("${clss.className} - ${clss.sectionName}", clss.classId.toString(), clss.sectionId.toString())
        }
    }

    fun transformStudentToItems(students: List<StudentListApiModel.Table>) : List<StudentItem> {
        return students.map { student ->
            StudentItem(student.studentName ?: "", student.studentImage ?: "", student.admissionNo ?: "", student.fatherName ?: "",
                student.fatherMobileNo ?: "", student.motherName ?: "", student.motherMobileNo ?: "", student.address ?: "",
                student.dateofJoining ?: "", student.dateofAdmission ?: "")
        }
    }
}
