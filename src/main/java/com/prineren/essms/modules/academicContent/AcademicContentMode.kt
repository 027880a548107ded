/*
 * Kinds of academic content; the teacher screen sends name as the mode and shows title.
 */
package com.prineren.essms.modules.academicContent

enum class AcademicContentMode(val title: String) {
    ASSIGNMENT("Assignment"),
    EXAM("Exam")
}
