/*
 * Carries a course id and course name as a Parcelable under extraKey. The two strings are written
 * and read back in one fixed order, so the two methods must change together.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class TeacherOnlineClassesListExtra(val courseId: String, val courseName: String) :
    Parcelable {
    companion object {
        const val extraKey = "online_class_subject_detail_extras"

        @JvmField
        val CREATOR: Parcelable.Creator<TeacherOnlineClassesListExtra> =
            object : Parcelable.Creator<TeacherOnlineClassesListExtra> {
                override fun createFromParcel(source: Parcel): TeacherOnlineClassesListExtra {
                    // The first read is courseId and the second is courseName, matching
                    // writeToParcel. A null from either read fails on !! with a
                    // NullPointerException.
                    return TeacherOnlineClassesListExtra(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<TeacherOnlineClassesListExtra?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(courseId)
            writeString(courseName)
        }
    }
}
