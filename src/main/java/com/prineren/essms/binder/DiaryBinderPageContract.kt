/*
 * Holds one process-wide diary topic list and the chosen topic id. getDiaryTopics refills topics
 * through MasterBinderPageContract.fetch, which puts the placeholder first and posts progress to
 * the caller's stateMachine.
 */
package com.prineren.essms.binder

import androidx.lifecycle.MutableLiveData
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.binder.models.BinderParams
import com.prineren.shared.appController.AppControllerContract
import com.prineren.shared.states.DataFetchState

/**
 * The school's diary topics and the one chosen, shared like MasterBinderPageContract's lists.
 */
class DiaryBinderPageContract private constructor() {

    private val topics = mutableListOf<BinderItem>()
    private var topicId: String? = null

    /**
     * Returns the live list, not a copy, so a reader sees it change when a fetch completes.
     */
    fun getDiaryTopicsList(): List<BinderItem> = topics

    fun getDiaryTopicPlaceholder(): String = BinderItem.diaryTopicBinder.name

    fun getDiaryTopics(stateMachine: MutableLiveData<DataFetchState>) {
        val params = BinderParams(AppControllerContract.get().schoolId)
        MasterBinderPageContract.fetch("getDiaryTopics", params, topics, BinderItem.diaryTopicBinder, stateMachine)
    }

    fun setSelectedDiaryTopicId(id: String?) {
        topicId = id
    }

    fun getSelectedDiaryTopicId(): String? = topicId

    companion object {
        /**
         * By default lazy initializes under a lock, so concurrent first calls get the same
         * instance.
         */
        private val shared by lazy { DiaryBinderPageContract() }

        fun getInstance(): DiaryBinderPageContract = shared
    }
}
