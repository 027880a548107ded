/*
 * Defines the states an academic content item can be in. Each state maps to a numeric string code
 * and a display title, and carries flags for whether upload and delete are allowed. The companion
 * builds a title list headed by a "Select Status" prompt and maps a chosen title back to its
 * status.
 */
package com.prineren.essms.modules.academicContent

enum class AcademicContentStatus {
    PENDING,
    SUBMITTED_BY_STUDENT,
    CHECKED,
    SUBMITTED_BY_TEACHER,
    PARTIALLY_CHECKED;

    /**
     * The codes follow declaration order, so each equals the ordinal as a string; for example,
     * CHECKED gives "2".
     */
    val status: String get() {
        return when(this){
            PENDING -> "0"
            SUBMITTED_BY_STUDENT -> "1"
            CHECKED -> "2"
            SUBMITTED_BY_TEACHER -> "3"
            PARTIALLY_CHECKED -> "4"
        }
    }

    /**
     * Only SUBMITTED_BY_STUDENT and PARTIALLY_CHECKED return true here, which matches canDelete
     * exactly.
     */
    val canUpload: Boolean
        get() = when(this) {
            PENDING -> false
            SUBMITTED_BY_STUDENT -> true
            CHECKED -> false
            SUBMITTED_BY_TEACHER -> false
            PARTIALLY_CHECKED -> true
        }

    val canDelete: Boolean
        get() = when(this) {
            PENDING -> false
            SUBMITTED_BY_STUDENT -> true
            CHECKED -> false
            SUBMITTED_BY_TEACHER -> false
            PARTIALLY_CHECKED -> true
        }

    fun getTitle() :String {
        return when(this){
            PENDING -> "Pending"
            SUBMITTED_BY_STUDENT -> "Submitted By Student"
            CHECKED -> "Checked"
            SUBMITTED_BY_TEACHER -> "Submitted By Teacher"
            PARTIALLY_CHECKED -> "Partially Checked"
        }
    }

    companion object{
        fun getList() : List<String>{
            // Index 0 is the prompt, so list index i for i > 0 holds the title of the entry with
            // ordinal i - 1.
            return listOf("Select Status",PENDING.getTitle(),SUBMITTED_BY_STUDENT.getTitle(),CHECKED.getTitle(), SUBMITTED_BY_TEACHER.getTitle(),PARTIALLY_CHECKED.getTitle())
        }
        /**
         * Matching is exact and case-sensitive. Any other text, including "Select Status", falls
         * through to PARTIALLY_CHECKED.
         */
        fun getStatusValue(title : String) : AcademicContentStatus{
            return when{
                title == PENDING.getTitle() -> PENDING
                title == SUBMITTED_BY_STUDENT.getTitle() -> SUBMITTED_BY_STUDENT
                title == CHECKED.getTitle() -> CHECKED
                title == SUBMITTED_BY_TEACHER.getTitle() -> SUBMITTED_BY_TEACHER
                else -> PARTIALLY_CHECKED
            }

        }
    }
}
