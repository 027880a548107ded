/*
 * Carries what the online class student data screen needs: class and section ids, a title, a date
 * and a record id, parcelled by hand as five strings. Navigator starts that screen with it for
 * Segue.MisOnlineClassStudentData.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class MisOnlineClassStudentDataExtra(
    val classId: String,
    val sectionId: String,
    val title: String,
    val date: String,
    val recordId: String
) : Parcelable {
    companion object {
        const val extraKey = "mis_online_class_student_data_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<MisOnlineClassStudentDataExtra> = object : Parcelable.Creator<MisOnlineClassStudentDataExtra> {
            override fun createFromParcel(source: Parcel): MisOnlineClassStudentDataExtra {
                // The read order must equal the write order: classId, sectionId, title, date,
                // recordId.
                return MisOnlineClassStudentDataExtra(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MisOnlineClassStudentDataExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Every field is non-null, so each writeString stores a string the creator can read back with
     * !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(classId)
            writeString(sectionId)
            writeString(title)
            writeString(date)
            writeString(recordId)
        }
    }
}
