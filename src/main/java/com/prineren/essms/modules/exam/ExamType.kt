/*
 * Three exam kinds, each carrying an Int tag of 1, 2 or 3.
 */
package com.prineren.essms.modules.exam

enum class ExamType(val tag: Int) {
    OBJECTIVE(1),
    SUBJECTIVE(2),
    ALL(3)
}
