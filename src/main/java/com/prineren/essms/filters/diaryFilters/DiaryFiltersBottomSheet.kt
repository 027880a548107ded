/*
 * A base for diary filter sheets built in code. onCreateView adds the subclass's fields, one
 * button for each date, then Apply. Apply passes on the filters only when getNewFilters returns
 * non-null, and dismisses the sheet either way.
 */
package com.prineren.essms.filters.diaryFilters

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prineren.essms.filters.academicFilters.AppliedFilters
import com.prineren.essms.filters.common.FiltersInterface
import java.util.Calendar

/** A diary filters form built in code: the subclass's fields, from and to dates (dd/MM/yyyy), then Apply. */
abstract class DiaryFiltersBottomSheet(private val extra: DiaryFiltersExtra, private val filtersInterface: FiltersInterface) :
    BottomSheetDialogFragment() {

    private lateinit var layout: LinearLayout

    open fun addFields() {}

    abstract fun onDatePicked(isFrom: Boolean, date: String)

    abstract fun getNewFilters(): AppliedFilters?

    protected fun button(label: String, onClick: (Button) -> Unit) =
        Button(context).apply { text = label; setOnClickListener { onClick(this) } }.also(layout::addView)

    /**
     * layout is created first because button() adds to it; addFields and every button call must
     * come after this line.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        addFields()
        // The dates applied before show again and stay unless picked anew.
        listOf("From date" to extra.filters?.fromDate, "To date" to extra.filters?.toDate).forEach { (label, applied) ->
            applied?.let { onDatePicked(label == "From date", it) }
            button(applied ?: label) {
                val now = Calendar.getInstance()
                // The picker's month is 0-based, hence m + 1; %04d pads the year to four digits.
                DatePickerDialog(it.context, { _, y, m, d ->
                    it.text = "%02d/%02d/%04d".format(d, m + 1, y)
                    // isFrom comes from comparing the label with "From date", so the two strings
                    // must stay equal.
                    onDatePicked(label == "From date", it.text.toString())
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
        button("Apply") {
            getNewFilters()?.let(filtersInterface::onFiltersApplied)
            dismiss()
        }
        return layout
    }
}
