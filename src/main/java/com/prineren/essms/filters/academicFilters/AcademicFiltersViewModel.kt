/*
 * Collects the user's academic filter choices (a day tab, custom from/to dates and a subject) and
 * builds a new AppliedFilters from them through newAppliedFilters. Filters passed in through the
 * extra are read back to restore the screen: setupAppliedDayFilter marks the matching date tab,
 * and getAppliedSubject reselects the stored subject. The chosen subject id is also written to the
 * shared MasterBinderPageContract instance.
 */
package com.prineren.essms.filters.academicFilters

import androidx.lifecycle.MutableLiveData

import com.prineren.core.BaseViewModel
import com.prineren.essms.binder.BinderTags
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.filters.common.DateFilterTags
import com.prineren.essms.filters.common.FilterUtils
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.widgets.AppTabsViewWidget

class AcademicFiltersViewModel(extra: AcademicContentFiltersExtra) : BaseViewModel() {

    private var selectedSubject: BinderItem? = null

    /**
     * May be null, in which case the applied getters return null and nothing is restored.
     */
    private val oldAppliedFilters = extra.appliedFilters
    var selectedDay: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null

    private val masterBinder = MasterBinderPageContract.getInstance()

    val dateFilterItems: List<AppTabsViewWidget.TabItem> = FilterUtils.getDateFilters()

    val subjects: List<BinderItem> = masterBinder.subjectsList

    val subjectsPlaceholder: String
        get() = masterBinder.subjectsPlaceholder

    /**
     * Rebuilt on every read from the current selections only, so fields such as sessionId stay
     * null, and no selected subject gives a null id and name.
     */
    val newAppliedFilters: AppliedFilters
        get() {
            return AppliedFilters(
                day = selectedDay,
                subjectId = selectedSubject?.id?.toString(),
                subjectName = selectedSubject?.name,
                fromDate = activeFrom,
                toDate = activeTo,
            )
        }

    /**
     * The closure gets true only for the custom-range tag.
     */
    fun onDayFilterSelected(tag: Int, closure: (Boolean) -> Unit){
        selectedDay = tag.toString()

        if(tag == DateFilterTags.CUSTOM.tag){
            closure.invoke(true)
        }else{
            closure.invoke(false)
        }
    }

    fun setupAppliedDayFilter(closure: (Boolean) -> Unit){
        // Tabs are only changed when a day was applied, and then only tabs whose tag matches are
        // selected.
        if (oldAppliedFilters?.day != null) {
            dateFilterItems.forEach {
                it.isSelected = it.tag.toString() == appliedDay
            }
        }
        if(appliedDay == DateFilterTags.CUSTOM.tag.toString()){
            closure.invoke(true)
        }else{
            closure.invoke(false)
        }
    }

    fun getSubjects(stateMachine: MutableLiveData<DataFetchState>){
        masterBinder.getSubjectByStudent(stateMachine)
    }

    fun onSubjectSelected(index: Int){
        // The index must be within subjects, or this throws.
        masterBinder.selectedSubjectId = subjects[index].id.toString()
        selectedSubject = subjects[index]
    }


    private val appliedDay: String?
        get() = oldAppliedFilters?.day

    val appliedFromDate: String?
        get() = oldAppliedFilters?.fromDate

    val appliedToDate: String?
        get() = oldAppliedFilters?.toDate

    fun getAppliedSubject(closure: (Int) -> Unit){
        if(subjects.isEmpty()) return
        val subjectId = oldAppliedFilters?.subjectId ?: return

        // The loop does not stop at the first match, so the closure runs once for each subject
        // whose id matches.
        for (i in subjects.indices) {
            if (subjects[i].id.toString() == subjectId) {
                onSubjectSelected(i)
                closure.invoke(i)
            }
        }
    }

    fun getBinderText(tag: Int, index: Int): String{
        when(tag){
            // Only the Subject tag is handled; any other tag gets fallback text.
            BinderTags.Subject.tag() -> return subjects[index].name
        }
        return "N/A for tag: $tag"
    }
}
