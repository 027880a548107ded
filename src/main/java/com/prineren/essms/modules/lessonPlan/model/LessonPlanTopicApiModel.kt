/*
 * Topic detail response: each sub-topic has an Int id and an optional name, text, planned date and
 * status.
 */
package com.prineren.essms.modules.lessonPlan.model

data class LessonPlanTopicApiModel(
    val topicDetails: List<TopicDetail>
) {
    data class TopicDetail(
        val topicDetailId: Int,
        val subTopicName: String?,
        val description: String?,
        val plannedDate: String?,
        val status: String?
    )
}
