/*
 * Id-and-name pair that Gson fills from the JSON keys ID and Name, plus placeholder entries for
 * pick lists.
 */
package com.prineren.essms.binder.models

import com.google.gson.annotations.SerializedName

data class BinderItem(
        @SerializedName(value = "ID") val id: Long,
        @SerializedName(value = "Name") val name: String
){
    companion object {
        /**
         * Each getter builds a new item with id -1 on every read, and as a data class two reads
         * still compare equal.
         */
        val defaultSessionBinder get() = BinderItem(-1, "Select Session")
        val defaultStreamBinder get() = BinderItem(-1, "Select Stream")
        val defaultClassBinder get() = BinderItem(-1, "Select Class")
        val defaultSectionBinder get() = BinderItem(-1, "Select Section")
        val defaultSubjectBinder get() = BinderItem(-1, "Select Subject")
        val defaultGroupBinder get() = BinderItem(-1, "Select Group")
        val defaultReferredByBinder get() = BinderItem(-1, "Select Referred By")
        val defaultStudentBinder get() = BinderItem(-1, "Select Student")
        val diaryTopicBinder get() = BinderItem(-1, "Select Topic")

    }
}
