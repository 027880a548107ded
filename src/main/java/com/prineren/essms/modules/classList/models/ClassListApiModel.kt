/*
 * Gson mapping of the class list response: a nullable "Table" array whose rows hold class and
 * section ids and names.
 */
package com.prineren.essms.modules.classList.models

import com.google.gson.annotations.SerializedName

data class ClassListApiModel(
    @SerializedName("Table")
    val table: List<Table>?) {

    data class Table(
        @SerializedName("ClassId")
        val classId: Int,
        @SerializedName("ClassName")
        val className: String,
        @SerializedName("SectionId")
        val sectionId: Int,
        @SerializedName("SectionName")
        val sectionName: String
    )
}
