/*
 * Holds the decoded student online-class reply; recordId arrives as a number, and classStatus is
 * each subject's only nullable field.
 */
package com.prineren.essms.modules.onlineClasses.models

data class StudentOnlineClassApiModel(
    val onlineSubjects: List<OnlineSubject>
) {
    data class OnlineSubject(
        val subjectName: String,
        val topicName: String,
        val teacher: String,
        val classTime: String,
        val details: String,
        val onlineClassLink: String,
        val recordId: Int,
        val classStatus: Boolean?
    )
}
