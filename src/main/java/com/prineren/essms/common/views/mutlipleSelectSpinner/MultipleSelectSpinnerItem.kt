package com.prineren.essms.common.views.mutlipleSelectSpinner

/**
 * One choice of a MultiSpinnerSearch. id holds numeric ids, strId text ids (a teacher's employee
 * number).
 */
class MultipleSelectSpinnerItem {
    var id: Long = 0
    var name: String = ""
    var strId: String = ""
    var isSelected: Boolean = false
}
