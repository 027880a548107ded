package com.prineren.essms.modules.onlineClasses

import android.app.DatePickerDialog
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import java.text.SimpleDateFormat
import java.util.*

private val dayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

fun today(): String = dayFormat.format(Date())

/** A date picker at date (dd/MM/yyyy, today when null) handing back the chosen day in that form. */
fun pickDate(context: Context, date: String?, onPicked: (String) -> Unit) {
    val c = Calendar.getInstance()
    date?.let { c.time = dayFormat.parse(it)!! }
    DatePickerDialog(context, { _, y, m, d ->
        c.set(y, m, d)
        onPicked(dayFormat.format(c.time))
    }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]).show()
}

/** The loader while loading, then the view model's rows (empty after a failed load) and any error. */
fun BaseActivity.observeList(state: MutableLiveData<DataFetchState>, adapter: BaseAdapter, items: List<RecyclerViewListItem>) =
    state.observe(this) {
        if (it == DataFetchState.Loading) showLoader() else {
            dismissLoader()
            adapter.updateData(items)
            if (it is DataFetchState.Error) displayError(this, it.error)
        }
    }

class OnlineClassesAdapter(private vararg val holders: Pair<Int, (ViewGroup) -> BaseViewHolder>) : BaseAdapter() {
    init {
        initDelegates()
    }

    override fun initDelegates() = delegates.putAll(holders)
}
