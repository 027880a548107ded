/*
 * Passes a lesson plan subject id between screens under extraKey, written into the Parcel as one
 * string.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class LessonPlanSubjectDetailExtra(val id: String) : Parcelable {
    companion object {
        const val extraKey = "lesson_plan_subject_detail_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<LessonPlanSubjectDetailExtra> = object : Parcelable.Creator<LessonPlanSubjectDetailExtra> {
            override fun createFromParcel(source: Parcel): LessonPlanSubjectDetailExtra {
                // Reads back the single string written by writeToParcel. The !! holds because id
                // is non-null when it is written.
                return LessonPlanSubjectDetailExtra(source.readString()!!)
            }

            override fun newArray(size: Int): Array<LessonPlanSubjectDetailExtra?> {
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
