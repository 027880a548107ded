package com.prineren.essms.modules.academicContent

/**
 * The kind of academic content a screen works on; the server receives its name.
 */
enum class AcademicContentMode(val title: String) {
    ASSIGNMENT("Assignment"),
    EXAM("Exam")
}
