package com.prineren.essms.modules.onlineClasses

import android.app.DatePickerDialog
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.prineren.core.*
import com.prineren.essms.R
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar
import java.text.SimpleDateFormat
import java.util.*

private val dayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

fun today(): String = dayFormat.format(Date())

/** A date picker at date (dd/MM/yyyy, today when null) handing back the chosen day. */
fun pickDate(context: Context, date: String?, onPicked: (String) -> Unit) {
    val c = Calendar.getInstance()
    date?.let { c.time = dayFormat.parse(it)!! }
    DatePickerDialog(context, { _, y, m, d -> c.set(y, m, d); onPicked(dayFormat.format(c.time)) },
        c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]).show()
}

/** Refills these rows through call: Success, or Error with the call's error or empty when no rows came. */
fun <T> MutableList<RecyclerViewListItem>.load(state: MutableLiveData<DataFetchState>, empty: String,
                                               call: (ApiResponseCallBack<T>) -> Unit, rows: (T) -> List<RecyclerViewListItem>?) {
    clear()
    state.postValue(DataFetchState.Loading)
    call(object : ApiResponseCallBack<T> {
        override fun onSuccess(response: T?) {
            response?.let(rows)?.let(::addAll)
            state.postValue(if (isEmpty()) DataFetchState.Error(StandardizedError(message = empty)) else DataFetchState.Success)
        }

        override fun onError(standardizedError: StandardizedError) = state.postValue(DataFetchState.Error(standardizedError))
    })
}

/** A list screen of these modules: the base list layout, a toolbar with back, and the view model's rows. */
abstract class OnlineListActivity : BaseListActivity() {

    val stateMachine = MutableLiveData<DataFetchState>()

    override fun getLayoutManager() = LinearLayoutManager(this)

    fun show(title: String, items: List<RecyclerViewListItem>) {
        setContentView(R.layout.activity_online_class_subject_detail)
        setupToolbar(ESSMSToolbar.ToolbarConfig(title = title, showBackButton = true))
        stateMachine.observe(this) {
            if (it == DataFetchState.Loading) showLoader() else {
                dismissLoader()
                getListAdapter().updateData(items)
                if (it is DataFetchState.Error) displayError(this, it.error)
            }
        }
        onRefresh()
    }
}
