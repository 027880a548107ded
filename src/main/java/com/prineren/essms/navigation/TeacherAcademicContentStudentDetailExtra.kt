/*
 * Passes a record id and an AcademicContentMode between screens as a Parcelable under extraKey,
 * with requestCode kept beside it. The enum goes into the parcel as its name string and is rebuilt
 * from that name. Both sides therefore use the same order: recordId first, then mode.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable
import com.prineren.essms.modules.academicContent.AcademicContentMode

data class TeacherAcademicContentStudentDetailExtra(
    val recordId: String,
    val mode: AcademicContentMode,
) : Parcelable {
    companion object {
        const val extraKey = "teacher_academic_content_student_detail_extra"
        const val requestCode = 12323

        @JvmField
        val CREATOR: Parcelable.Creator<TeacherAcademicContentStudentDetailExtra> =
            object : Parcelable.Creator<TeacherAcademicContentStudentDetailExtra> {
                override fun createFromParcel(source: Parcel): TeacherAcademicContentStudentDetailExtra {
                    return TeacherAcademicContentStudentDetailExtra(
                        source.readString()!!,
                        AcademicContentMode.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<TeacherAcademicContentStudentDetailExtra?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(recordId)
            // Writing name rather than ordinal ties the stored value to the constant's identifier
            // instead of its position in the enum.
            writeString(mode.name)
        }
    }
}
