/*
 * Carries the class id, section id, class-section label and date for an online class detail
 * screen, parcelled by hand as four strings under extraKey.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class MisOnlineClassDetailExtra(
    val classId: String,
    val sectionId: String,
    val classSection: String,
    val date: String
) : Parcelable {
    companion object {
        const val extraKey = "mis_online_class_detail_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<MisOnlineClassDetailExtra> = object : Parcelable.Creator<MisOnlineClassDetailExtra> {
            override fun createFromParcel(source: Parcel): MisOnlineClassDetailExtra {
                // The four reads map by position to classId, sectionId, classSection and date, the
                // same order writeToParcel uses. Reordering only one side mixes up the fields
                // without any error.
                return MisOnlineClassDetailExtra(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MisOnlineClassDetailExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(classId)
            writeString(sectionId)
            writeString(classSection)
            writeString(date)
        }
    }
}
