/*
 * Carries the request code for the student diary upload screen; Navigator starts that screen for a
 * result with this same code.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class UploadStudentDiaryExtra(val requestCode: Int) : Parcelable {
    companion object {
        const val extraKey = "upload_student_diary_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<UploadStudentDiaryExtra> = object : Parcelable.Creator<UploadStudentDiaryExtra> {
            override fun createFromParcel(source: Parcel): UploadStudentDiaryExtra {
                // Reads back the one int that was written, so a code of 12 written is 12 read,
                // which keeps the extra and Navigator's request code equal.
                return UploadStudentDiaryExtra(source.readInt())
            }

            override fun newArray(size: Int): Array<UploadStudentDiaryExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(requestCode)
        }
    }
}
