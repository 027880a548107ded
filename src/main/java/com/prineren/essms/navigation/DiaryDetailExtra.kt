/*
 * Passes a diary id to the diary detail screen under extraKey, flattened into a Parcel as a single
 * string.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class DiaryDetailExtra(val diaryId: String) : Parcelable {
    companion object {
        const val extraKey = "diary_detail_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<DiaryDetailExtra> = object : Parcelable.Creator<DiaryDetailExtra> {
            override fun createFromParcel(source: Parcel): DiaryDetailExtra {
                // The !! holds because diaryId is non-null, so writeToParcel writes a real string
                // for it to read back.
                return DiaryDetailExtra(source.readString()!!)
            }

            override fun newArray(size: Int): Array<DiaryDetailExtra?> {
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
