/*
 * Carries the request code an upload diary screen is started with; Navigator passes the same
 * number to startActivityForResult.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class UploadDiaryExtra(val requestCode: Int) : Parcelable {
    companion object {
        const val extraKey = "upload_diary_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<UploadDiaryExtra> = object : Parcelable.Creator<UploadDiaryExtra> {
            override fun createFromParcel(source: Parcel): UploadDiaryExtra {
                // Reads back the single int writeToParcel wrote, so the extra keeps the code
                // Navigator started the screen with.
                return UploadDiaryExtra(source.readInt())
            }

            override fun newArray(size: Int): Array<UploadDiaryExtra?> {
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
