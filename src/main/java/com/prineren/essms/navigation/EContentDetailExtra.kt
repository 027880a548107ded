/*
 * Passes an e-content item id between screens under extraKey, parcelled as a single string.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class EContentDetailExtra(val id: String) : Parcelable {
    companion object {
        const val extraKey = "e_content_detail_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<EContentDetailExtra> = object : Parcelable.Creator<EContentDetailExtra> {
            override fun createFromParcel(source: Parcel): EContentDetailExtra {
                // Reads back the one string writeToParcel wrote. Adding a field needs a matching
                // write and read in the same position.
                return EContentDetailExtra(source.readString()!!)
            }

            override fun newArray(size: Int): Array<EContentDetailExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
        }
    }
}
