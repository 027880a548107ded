/*
 * Loads the subjects a teacher has for online classes and shows them as rows under a column
 * header. A click on a subject opens that subject's class list. items holds the header followed by
 * the subjects, while onlineClasses holds only the subjects. Both lists are filled in the same
 * loop, so onlineClasses[i] is the same object as items[i + 1].
 */
package com.prineren.essms.modules.onlineClasses.teacher.subjectList

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.common.views.hStackHeader.HStackHeaderItem
import com.prineren.essms.modules.onlineClasses.OnlineClassTransformer
import com.prineren.essms.modules.onlineClasses.models.OnlineClassSubjectListItem
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectListApiModel
import com.prineren.essms.modules.onlineClasses.models.TeacherOnlineClassSubjectsListParams
import com.prineren.essms.navigation.Segue
import com.prineren.essms.navigation.TeacherOnlineClassesListExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState

class TeacherOnlineClassSubjectsListViewModel : BaseViewModel() {

    private val repository =
        TeacherOnlineClassSubjectsListRepository(TeacherOnlineClassSubjectsListDataContract.getInstance())

    private val transformer = OnlineClassTransformer

    val items: MutableList<RecyclerViewListItem> = mutableListOf()
    /**
     * Subjects only, without the header row. onOnlineClassClicked resolves its index against this
     * list.
     */
    private val onlineClasses: MutableList<OnlineClassSubjectListItem> = mutableListOf()

    fun getSubjects(stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        // Both lists are cleared together so that their one-position offset still holds after a
        // reload.
        items.clear()
        onlineClasses.clear()
        val params = TeacherOnlineClassSubjectsListParams()
        repository.getOnlineClassSubjects(params, object : ApiResponseCallBack<TeacherOnlineClassSubjectListApiModel> {
            override fun onSuccess(response: TeacherOnlineClassSubjectListApiModel?) {
                response?.let { model ->
                    if (model.onlineSubjects.isEmpty()) {
                        // An empty subject list is posted as an error with a message instead of a
                        // header with no rows.
                        stateMachine.postValue(
                            DataFetchState.Error(
                                StandardizedError.init(msgout = "No Subjects Found")
                            )
                        )
                    } else {
                        // There are four column titles, one for each column of a subject row.
                        val headerTitles = listOf("Course Name", "Course Code", "Print Name", "Action")

                        // The header is added first so that it sits at position 0 of items.
                        items.add(HStackHeaderItem(headerTitles))
                        transformer.transformSubjectDataToItems(model).forEach { item ->
                            onlineClasses.add(item)
                            items.add(item)
                        }
                        stateMachine.postValue(DataFetchState.Success)
                    }
                }
            }

            override fun onError(standardizedError: StandardizedError) {
                stateMachine.postValue(DataFetchState.Error(standardizedError))
            }
        })

    }

    /**
     * The index is looked up in onlineClasses, not items. The subject's id and course name go into
     * the extra that the online class list screen takes.
     */
    fun onOnlineClassClicked(index: Int): Segue {
        val item = onlineClasses[index]
        val extra = TeacherOnlineClassesListExtra(item.subjectId, item.courseName)
        return Segue.OnlineClassSubjectDetail(extra)
    }
}
