/*
 * A base for filter sheets assembled in code. onCreateView makes a vertical layout, lets build()
 * add rows through addTabs, addDayFilters and addSpinner, then appends Apply. The helpers add to
 * root, so they work only once onCreateView has set it. Each spinner gets its list through its own
 * LiveData: the caller runs the loader that addSpinner returns. On Success the adapter is refilled
 * from names(), and applied restores the chosen index.
 */
package com.prineren.essms.filters.common

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.AppTabsViewWidget
import java.util.Calendar

/** A filters sheet built in code: build() adds views one below the other, then "Apply" hands appliedFilters() back. */
abstract class FiltersBottomSheet(private val filtersInterface: FiltersInterface) : BottomSheetDialogFragment() {
    private lateinit var root: LinearLayout

    abstract fun build()

    abstract fun appliedFilters(): AppliedFilters

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        build()
        root.addView(Button(context).also {
            it.text = "Apply"
            it.setOnClickListener {
                filtersInterface.onFiltersApplied(appliedFilters())
                dismiss()
            }
        })
        return root
    }

    fun addTabs(items: List<AppTabsViewWidget.TabItem>, onTab: (Int) -> Unit) =
        root.addView(AppTabsViewWidget(root.context).apply { initialize(items) { onTab(it.tag) } })

    /**
     * setup receives the date-row toggle first, so the applied day can show or hide the row. Each
     * tab then passes its tag and the same toggle to onDay.
     */
    fun addDayFilters(
        items: List<AppTabsViewWidget.TabItem>, dates: List<String?>, setup: ((Boolean) -> Unit) -> Unit,
        onDay: (Int, (Boolean) -> Unit) -> Unit, onDate: (Int, String) -> Unit
    ) {
        val row = LinearLayout(context)
        val showDates = { custom: Boolean -> row.visibility = if (custom) View.VISIBLE else View.GONE }
        setup(showDates)
        addTabs(items) { onDay(it, showDates) }
        // Adds one date field per entry of dates; index 0 is labelled From date and every later
        // index To date.
        dates.forEachIndexed { i, date ->
            val field = TextView(context)
            field.hint = if (i == 0) "From date" else "To date"
            field.text = date
            field.setPadding(24, 24, 24, 24)
            field.setOnClickListener {
                val now = Calendar.getInstance()
                // The picker opens on today's date, not on the date in the field.
                DatePickerDialog(row.context, { _, y, m, d ->
                    field.text = "%02d/%02d/%d".format(d, m + 1, y)
                    onDate(i, field.text.toString())
                }, now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH]).show()
            }
            row.addView(field)
        }
        root.addView(row)
    }

    fun addSpinner(load: (MutableLiveData<DataFetchState>) -> Unit, names: () -> List<String>, applied: ((Int) -> Unit) -> Unit, onPick: (Int) -> Unit): () -> Unit {
        val spinner = Spinner(context)
        val adapter = ArrayAdapter<String>(root.context, android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Because a repeated position is ignored, setting the position that is already current
            // does not call onPick either.
            var last = 0

            // Only a change of choice reloads the lists below; the first pass on the placeholder does not.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != last) onPick(position)
                last = position
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        root.addView(spinner)
        val state = MutableLiveData<DataFetchState>()
        // Observed with the view's lifecycle, so updates stop once the sheet's view is destroyed.
        state.observe(viewLifecycleOwner) {
            if (it == DataFetchState.Success) {
                // applied is handed setSelection, so the caller restores its stored index after
                // the names are in place.
                adapter.clear()
                adapter.addAll(names())
                applied(spinner::setSelection)
            } else if (it is DataFetchState.Error) root.context.displayError(it.error)
        }
        // Nothing loads until the caller invokes the returned function, and each call starts a new
        // load.
        return { load(state) }
    }
}
