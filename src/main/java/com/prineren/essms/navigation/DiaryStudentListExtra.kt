/*
 * Carries one diary identifier as a Parcelable, stored under extraKey, so it can pass between
 * Android components. The parcel holds only that single string.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class DiaryStudentListExtra(
    val diaryId: String,
) : Parcelable {
    companion object {
        const val extraKey = "diary_student_list_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<DiaryStudentListExtra> = object : Parcelable.Creator<DiaryStudentListExtra> {
            override fun createFromParcel(source: Parcel): DiaryStudentListExtra {
                // The !! turns a null read into a NullPointerException, so the parcel must hold
                // the non-null string that writeToParcel wrote.
                return DiaryStudentListExtra(source.readString()!!)
            }

            override fun newArray(size: Int): Array<DiaryStudentListExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(diaryId)
        }
    }
}
