/*
 * Maps a homework response to list rows in the same order. Int ids become Strings and a null
 * subject name becomes empty text; for example, id 42 with no subject gives "42" and "".
 */
package com.prineren.essms.modules.homework

import com.prineren.essms.modules.homework.model.HomeworkListApiModel
import com.prineren.essms.modules.homework.model.HomeworkListItem

object HomeworkTransformer {
    fun getHomeworkListItem(apiModel: HomeworkListApiModel): List<HomeworkListItem> {
        return apiModel.homeworkList.map {
            HomeworkListItem(
                it.homeworkId.toString(), it.subjectName ?: "", it.title, it.description,
                it.uploadedBy, it.homeworkDate, it.submissionDate
            )
        }
    }
}
