/*
 * Carries an attachment's name, download link and three flags between screens in an Intent,
 * written to and read from a Parcel by hand. Navigator turns it into a WebViewExtra and passes on
 * only the name, the link and isDownloadable.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class AttachmentExtra(
    val name: String,
    val downloadUrl: String,
    val isDownloadable: Boolean = true,
    val shouldParseUrl: Boolean = false,
    val isGroupFile: Boolean = false
) : Parcelable {
    companion object {
        const val extraKey = "attachment_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentExtra> = object : Parcelable.Creator<AttachmentExtra> {
            override fun createFromParcel(source: Parcel): AttachmentExtra {
                // Reads the fields in the exact order writeToParcel writes them. Each flag comes
                // back true for any nonzero int, so 1 gives true and 0 gives false.
                return AttachmentExtra(
                    name = source.readString()!!,
                    downloadUrl = source.readString()!!,
                    isDownloadable = source.readInt() != 0,
                    shouldParseUrl = source.readInt() != 0,
                    isGroupFile = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AttachmentExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            writeString(downloadUrl)
            writeInt(if (isDownloadable) 1 else 0)
            writeInt(if (shouldParseUrl) 1 else 0)
            writeInt(if (isGroupFile) 1 else 0)
        }
    }
}
