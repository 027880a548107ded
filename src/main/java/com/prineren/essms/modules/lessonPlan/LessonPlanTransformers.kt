/*
 * Turns lesson plan responses into rows for subjects, a subject's topics, and a topic's details.
 * Each map keeps the input order and turns the Int id into a String. For subjects and topics, a
 * null name becomes empty text: subjectId 7 with no name gives id "7" and subjectName "". Other
 * nullable fields pass through unchanged.
 */
package com.prineren.essms.modules.lessonPlan

import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectDetailGridItem
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectGridItem
import com.prineren.essms.modules.lessonPlan.model.LessonPlanSubjectsApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicApiModel
import com.prineren.essms.modules.lessonPlan.model.LessonPlanTopicItem

object LessonPlanTransformers {
    fun transformSubjectsToGridItem(data: List<LessonPlanSubjectsApiModel.LecturePlan>): List<LessonPlanSubjectGridItem> {
        return data.map {
            LessonPlanSubjectGridItem(it.subjectId.toString(), it.subjectName ?: "", it.teacherName)
        }
    }

    fun transformSubjectDetailToGridItem(data: List<LessonPlanSubjectDetailApiModel.SubjectTopic>): List<LessonPlanSubjectDetailGridItem> {
        return data.map {
            LessonPlanSubjectDetailGridItem(it.subjectPlanId.toString(), it.topicName ?: "", it.fromDate, it.toDate)
        }
    }

    fun transformTopicsToItems(data: List<LessonPlanTopicApiModel.TopicDetail>): List<LessonPlanTopicItem> {
        return data.map {
            // The sub-topic name stays nullable here, unlike the names above.
            LessonPlanTopicItem(it.topicDetailId.toString(), it.subTopicName, it.description, it.plannedDate, it.status)
        }
    }
}
