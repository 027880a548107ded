/*
 * Carries a lesson plan topic's id and title between screens, parcelled as two strings.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class LessonPlanTopicExtra(val id: String, val title: String) : Parcelable {
    companion object {
        const val extraKey = "lesson_plan_topic_extra_key"
        @JvmField
        val CREATOR: Parcelable.Creator<LessonPlanTopicExtra> = object : Parcelable.Creator<LessonPlanTopicExtra> {
            override fun createFromParcel(source: Parcel): LessonPlanTopicExtra {
                // The first string read is the id and the second is the title, matching
                // writeToParcel. Both were written from non-null fields, so the !! holds.
                return LessonPlanTopicExtra(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<LessonPlanTopicExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(title)
        }
    }
}
