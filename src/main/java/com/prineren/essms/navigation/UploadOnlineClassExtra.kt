/*
 * Carries the subject id and title to UploadOnlineClassActivity, whose view model puts the id in
 * the add request and the title in the toolbar.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class UploadOnlineClassExtra(val subjectId: String, val title: String) : Parcelable {
    companion object {
        const val extraKey = "upload_online_class_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<UploadOnlineClassExtra> = object : Parcelable.Creator<UploadOnlineClassExtra> {
            override fun createFromParcel(source: Parcel): UploadOnlineClassExtra {
                // The first string is subjectId and the second is title, matching writeToParcel.
                // Swapping them would put the title into the add request.
                return UploadOnlineClassExtra(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<UploadOnlineClassExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(subjectId)
            writeString(title)
        }
    }
}
