/*
 * Mutable holder for optional filter values as strings, each defaulting to null; as a data class
 * it gets value equality and copy().
 */
package com.prineren.essms.filters.academicFilters

data class AppliedFilters(
    var day: String? = null,
    var subjectId: String? = null,
    var subjectName: String? = null,
    var fromDate: String? = null,
    var toDate: String? = null,
    var sessionId: String? = null,
    var streamId: String? = null,
    var classId: String? = null,
    var sectionId: String? = null,
    var examType: String? = null,
    var creationFromDate: String? = null,
    var creationToDate: String? = null,
    var classFromDate: String? = null,
    var classToDate: String? = null,
    var groupId: String? = null,
)
