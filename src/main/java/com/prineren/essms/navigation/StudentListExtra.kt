/*
 * Bundles a class name, class id and section id into a Parcelable stored under extraKey.
 * writeToParcel and CREATOR must agree on field order, because the parcel keeps no field names.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class StudentListExtra(val className: String, val classId: String, val sectionId: String) : Parcelable {
    companion object {
        const val extraKey = "student_list_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<StudentListExtra> = object : Parcelable.Creator<StudentListExtra> {
            override fun createFromParcel(source: Parcel): StudentListExtra {
                // Reads the fields in the order they were written: className, classId, then
                // sectionId. Swapping the order on either side would silently mix up the three
                // strings.
                return StudentListExtra(source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<StudentListExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(className)
            writeString(classId)
            writeString(sectionId)
        }
    }
}
