/*
 * Holds the parsed fee invoice response. Gson fills the four lists from JSON arrays under the
 * annotated keys, each holding one of the nested record types. InvoiceDetail, StudentDetail and
 * StudentInvoice each carry an invoiceID field that a caller can use to match rows across lists.
 */
package com.prineren.essms.modules.fees.model

import com.google.gson.annotations.SerializedName

data class FeeInvoiceApiModel(
    @SerializedName("InvoiceDetails")
    val invoiceDetails: List<InvoiceDetail>,

    @SerializedName("SchoolDetails")
    val schoolDetails: List<SchoolDetail>,

    @SerializedName("StudentDetails")
    val studentDetails: List<StudentDetail>,

    @SerializedName("StudentInvoice")
    val studentInvoice: List<StudentInvoice>
) {
    /**
     * Amounts are Int, so Gson rejects a fractional JSON value such as 10.5 with a
     * NumberFormatException. Installmentdate stays an unparsed string, and because Gson builds
     * objects without the Kotlin constructor, a missing key leaves a non-null field holding null.
     */
    data class InvoiceDetail(
        @SerializedName("Advance")
        val advance: Int,

        @SerializedName("Concession")
        val concession: Int,

        @SerializedName("DueAmount")
        val dueAmount: Int,

        @SerializedName("FeeHeadName")
        val feeHeadName: String,

        @SerializedName("Installmentdate")
        val installmentdate: String,

        @SerializedName("InvoiceAmount")
        val invoiceAmount: Int,

        @SerializedName("InvoiceID")
        val invoiceID: Long,

        @SerializedName("InvoiceNo")
        val invoiceNo: String,

        @SerializedName("PriorityNo")
        val priorityNo: Int
    )

    /**
     * Gson fills each field by its exact JSON key. A key with different casing leaves that field
     * unset.
     */
    data class SchoolDetail(
        @SerializedName("ContactNo")
        val contactNo: String,

        @SerializedName("Email")
        val email: String,

        @SerializedName("ImageLogo")
        val imageLogo: String,

        @SerializedName("SchoolAddress1")
        val schoolAddress1: String,

        @SerializedName("SchoolAddress2")
        val schoolAddress2: String,

        @SerializedName("SchoolCode")
        val schoolCode: String,

        @SerializedName("SchoolID")
        val schoolID: Int,

        @SerializedName("SchoolName")
        val schoolName: String,

        @SerializedName("Website")
        val website: String
    )

    /**
     * The JSON key "Class" is bound to classX because class is a reserved word in Kotlin.
     */
    data class StudentDetail(
        @SerializedName("AdmissionNo")
        val admissionNo: String,

        @SerializedName("Class")
        val classX: String,

        @SerializedName("FatherName")
        val fatherName: String,

        @SerializedName("InvoiceID")
        val invoiceID: Long,

        @SerializedName("MotherName")
        val motherName: String,

        @SerializedName("Section")
        val section: String,

        @SerializedName("StudentName")
        val studentName: String
    )

    /**
     * Gson matches keys case-sensitively, so the lowercase "studentID" key must match the server's
     * spelling exactly.
     */
    data class StudentInvoice(
        @SerializedName("InvoiceDate")
        val invoiceDate: String,

        @SerializedName("InvoiceID")
        val invoiceID: Long,

        @SerializedName("InvoiceNo")
        val invoiceNo: String,

        @SerializedName("studentID")
        val studentID: Long
    )
}
