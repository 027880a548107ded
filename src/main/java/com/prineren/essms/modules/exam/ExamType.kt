package com.prineren.essms.modules.exam

/**
 * The exam type filter tabs; tag is the tab's tag.
 */
enum class ExamType(val tag: Int) {
    OBJECTIVE(1),
    SUBJECTIVE(2),
    ALL(3)
}
