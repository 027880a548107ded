/*
 * Converts online-class API models into the items the student and teacher screens display, and
 * binder lists into multi-select spinner options. Each function is a stateless mapping over one
 * input. Nullable API fields get defaults such as an empty string, No or true, so the built items
 * carry non-null values.
 */
package com.prineren.essms.modules.onlineClasses

import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.common.views.mutlipleSelectSpinner.MultipleSelectSpinnerItem
import com.prineren.essms.modules.onlineClasses.models.OnlineClassItem
import com.prineren.essms.modules.onlineClasses.models.OnlineClassSubjectListItem
import com.prineren.essms.modules.onlineClasses.models.StudentOnlineClassApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassListItem
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectListApiModel

object OnlineClassTransformer {
    fun transformListToStudentOnlineItems(apiModel: StudentOnlineClassApiModel) =
            apiModel.onlineSubjects.map {
                // A missing classStatus counts as true, and recordId becomes a String.
                OnlineClassItem(it.subjectName, it.topicName, it.teacher, it.classTime,
                        it.details, it.onlineClassLink, it.recordId.toString(),
                        it.classStatus ?: true)
            }


    fun transformSubjectDataToItems(apiModel: TeacherOnlineClassSubjectListApiModel) = apiModel.onlineSubjects.map {
        OnlineClassSubjectListItem(it.subjectName, it.subjectCode, it.printName, it.subjectId.toString())
    }

    /**
     * Returns null, not an empty list, when onlineClassDetail is null.
     */
    fun transformSubjectDetailToItem(apiModel: TeacherOnlineClassListApiModel) = apiModel.onlineClassDetail?.map {

        var userName = ""
        var password = ""
        // userPassword is read as comma-separated key:value pairs, user first and password second;
        // for example user:abc,pass:xyz gives abc and xyz. Only the text between the first and
        // second colon of each pair is kept, and fewer than two pairs leave both empty.
        val pairs = it.userPassword?.split(",")

        if (pairs != null && pairs.size >= 2) {
            userName = pairs[0].split(":").getOrNull(1) ?: ""
            password = pairs[1].split(":").getOrNull(1) ?: ""
        }

        TeacherOnlineClassListItem(topicName = it.topicName ?: "", classSection = it.classSection
                ?: "", username = userName
                , password = password, onlineClassUrl = it.onlineClassLink ?: "", recordId = it.recordId.toString(),
                classTime = it.classTime ?: "", includeAttendance = it.includeAttendance
                ?: "No", creationDate = it.enteredDate ?: "", groupName = it.groupName ?: ""
                , subjectName = it.subjectName ?: "")
    }

    /**
     * Every option starts unselected and the first binder entry is dropped from the result; an
     * empty input makes removeAt(0) throw IndexOutOfBoundsException.
     */
    fun transformStudentsBinderItemsToKeyPairBoolList(binderItems: List<BinderItem>): MutableList<MultipleSelectSpinnerItem> {
        val options = mutableListOf<MultipleSelectSpinnerItem>()
        for (i in 0 until binderItems.size) {
            val option = MultipleSelectSpinnerItem()
            option.id = binderItems[i].id
            option.name = binderItems[i].name
            option.isSelected = false
            options.add(option)
        }
        options.removeAt(0)
        return options
    }

    /**
     * Same mapping as the student version on a MutableList: the first entry is removed, and an
     * empty list throws at removeAt.
     */
    fun transformSectionBinderToMultiSpinnerItem(binderItems: MutableList<BinderItem>): MutableList<MultipleSelectSpinnerItem> {
        val list = mutableListOf<MultipleSelectSpinnerItem>()
        for (i in 0 until binderItems.size) {
            val binderItem = binderItems[i]
            val item = MultipleSelectSpinnerItem()
            item.name = binderItem.name
            item.id = binderItem.id
            item.isSelected = false
            list.add(item)
        }
        list.removeAt(0)
        return list
    }
}
