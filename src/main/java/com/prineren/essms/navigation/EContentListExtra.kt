/*
 * Carries a category id, a sub-category id and a title to an e-content list screen, parcelled by
 * hand as three strings.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class EContentListExtra(
    val categoryId: String,
    val subCategoryId: String,
    val title: String
) : Parcelable {
    companion object {
        const val extraKey = "e_content_list_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<EContentListExtra> = object : Parcelable.Creator<EContentListExtra> {
            override fun createFromParcel(source: Parcel): EContentListExtra {
                // Arguments are positional, so the reads must stay in write order: categoryId,
                // subCategoryId, title. Reordering only one side would swap the two ids without
                // any error.
                return EContentListExtra(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EContentListExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(categoryId)
            writeString(subCategoryId)
            writeString(title)
        }
    }
}
