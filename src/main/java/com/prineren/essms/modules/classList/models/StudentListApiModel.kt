/*
 * Describes the Gson-mapped student-list response: a top-level "Table" array whose rows carry
 * admission, class, parent-contact and image fields. Every property is nullable, so a key absent
 * from the JSON comes through as null rather than as a Kotlin default.
 */
package com.prineren.essms.modules.classList.models

import com.google.gson.annotations.SerializedName

data class StudentListApiModel(
	@field:SerializedName("Table")
	val table: List<Table>?
) {
	/**
	 * One student row; admission and joining dates stay raw strings and are not parsed here.
	 */
	data class Table(

		@field:SerializedName("Address")
		val address: String?,

		@field:SerializedName("AdmissionNo")
		val admissionNo: String?,

		@field:SerializedName("ClassSection")
		val classSection: String?,

		@field:SerializedName("DateofAdmission")
		val dateofAdmission: String?,

		@field:SerializedName("DateofJoining")
		val dateofJoining: String?,

		@field:SerializedName("FatherImage")
		val fatherImage: String?,

		@field:SerializedName("FatherMobileNo")
		val fatherMobileNo: String?,

		@field:SerializedName("FatherName")
		val fatherName: String?,

		@field:SerializedName("MotherImage")
		val motherImage: String?,

		@field:SerializedName("MotherMobileNo")
		val motherMobileNo: String?,

		@field:SerializedName("MotherName")
		val motherName: String?,

		@field:SerializedName("StudentId")
		val studentId: Int?,

		@field:SerializedName("StudentImage")
		val studentImage: String?,

		@field:SerializedName("StudentName")
		val studentName: String?
	)
}
