/*
 * Builds, in code, a teacher's online-class filter sheet: four spinners that cascade through the
 * shared binder, four date buttons, and Apply and Clear buttons. The binder is seeded from a copy
 * of the applied filters, and each level registers its loader in loads. A changed pick reruns only
 * the loaders added after it. Apply copies the binder's selections into the copy, hands it to
 * filtersInterface and dismisses the sheet.
 */
package com.prineren.essms.filters.onlineClass

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.binder.models.BinderItem
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.common.FiltersInterface
import com.prineren.essms.modules.onlineClasses.pickDate
import com.prineren.shared.states.DataFetchState

/** Session → stream → class → section through the binders, and the creation and class date ranges. */
class TeacherOnlineClassFiltersBottomSheet(
    private val extra: TeacherOnlineClassFiltersExtra,
    private val filtersInterface: FiltersInterface
) : BottomSheetDialogFragment() {

    private val binder = MasterBinderPageContract.getInstance()
    /**
     * Edits go into this copy, leaving the extra's object untouched until Apply passes the copy
     * on.
     */
    private val filters = extra.appliedFilters?.copy() ?: AppliedFilters()
    /**
     * One loader per level, indexed in the order the levels are added: session 0 through section
     * 3.
     */
    private val loads = mutableListOf<() -> Unit>()
    private lateinit var root: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        with(binder) {
            setSelectedSessionId(filters.sessionId)
            setSelectedStreamId(filters.streamId)
            setSelectedClassId(filters.classId)
            setSelectedSectionId(filters.sectionId)
            level(::getSessions, ::getSessionsList, ::getSelectedSessionId, ::setSelectedSessionId)
            level(::getStreams, ::getStreamsList, ::getSelectedStreamId, ::setSelectedStreamId)
            level(::getClasses, ::getClassesList, ::getSelectedClassId, ::setSelectedClassId)
            level(::getSections, ::getSectionsList, ::getSelectedSectionId, ::setSelectedSectionId)
        }
        loads.forEach { it() }
        // Each entry pairs a label with a property of the copy. Picking a date writes it there and
        // relabels the button, which reads "any" until a date is set.
        listOf("Created from" to filters::creationFromDate, "Created to" to filters::creationToDate,
            "Class from" to filters::classFromDate, "Class to" to filters::classToDate).forEach { (label, date) ->
            button("$label: ${date.get() ?: "any"}") { pickDate(root.context, date.get()) { day -> date.set(day); (it as Button).text = "$label: $day" } }
        }
        button("Apply") {
            apply(filters.apply {
                sessionId = binder.selectedSessionId
                streamId = binder.selectedStreamId
                classId = binder.selectedClassId
                sectionId = binder.selectedSectionId
            })
        }
        // Hands over empty filters, dropping the dates as well as the levels.
        button("Clear") { apply(AppliedFilters()) }
        return root
    }

    private fun button(title: String, onClick: (View) -> Unit) = root.addView(Button(context).apply { text = title; setOnClickListener(onClick) })

    private fun level(load: (MutableLiveData<DataFetchState>) -> Unit, list: () -> List<BinderItem>, selected: () -> String?, select: (String?) -> Unit) {
        val spinner = Spinner(context).also(root::addView)
        val state = MutableLiveData<DataFetchState>()
        state.observe(this) {
            if (it != DataFetchState.Success) return@observe
            spinner.adapter = ArrayAdapter(root.context, android.R.layout.simple_spinner_dropdown_item, list().map { b -> b.name })
            // No matching id gives indexOfFirst -1, which maxOf turns into the first item.
            spinner.setSelection(maxOf(0, list().indexOfFirst { b -> b.id.toString() == selected() }))
        }
        // Counts this level plus those above it: 1 for sessions, so a session pick reruns streams,
        // classes and sections, while sections (4) rerun nothing.
        val below = loads.size + 1
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An id of -1 is stored as null. Returning when the pick equals the binder keeps
                // the selection made after a load from reloading lower levels. A stored stream
                // missing from a new list falls to item 0, differs from the binder, and is
                // replaced.
                val picked = list()[position].id.takeIf { it != -1L }?.toString()
                if (picked == selected()) return
                select(picked)
                loads.drop(below).forEach { it() }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        loads.add { load(state) }
    }

    private fun apply(appliedFilters: AppliedFilters) {
        filtersInterface.onFiltersApplied(appliedFilters)
        dismiss()
    }
}
