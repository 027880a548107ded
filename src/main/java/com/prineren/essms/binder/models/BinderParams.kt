/*
 * Id filters, kept as strings, for a binder request; only schoolId must be given, and every other
 * filter defaults to null.
 */
package com.prineren.essms.binder.models

data class BinderParams(
        val schoolId : String?,
        val sessionId : String? = null,
        val streamId : String? = null,
        val classId : String? = null,
        val sectionId : String? = null,
        val studentId : String? = null,
        val groupId : String? = null,
        val examId : String? = null,
        val subjectId : String? = null
)
