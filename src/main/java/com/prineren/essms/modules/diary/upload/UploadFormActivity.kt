package com.prineren.essms.modules.diary.upload

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseActivity
import com.prineren.core.BaseViewModelFactory
import com.prineren.essms.binder.models.BinderItem
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError

/** The diary forms, built in code: the screen's own fields, then title, body and "Send"; a stored diary finishes with RESULT_OK. */
abstract class UploadFormActivity : BaseActivity() {

    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = UploadDiaryViewModel()
    }
    protected val viewModel: UploadDiaryViewModel by viewModels { factory }
    protected val form by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    val titleEt by lazy { EditText(this).apply { hint = "Title" } }
    val bodyEt by lazy { EditText(this).apply { hint = bodyHint } }
    val sendBtn by lazy { Button(this).apply { text = "Send" } }
    private val sendState = MutableLiveData<DataFetchState>()

    abstract val bodyHint: String
    abstract fun addFields()
    abstract fun send(stateMachine: MutableLiveData<DataFetchState>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ScrollView(this).apply { addView(form) })
        addFields()
        listOf(titleEt, bodyEt, sendBtn).forEach { form.addView(it) }
        sendBtn.setOnClickListener { send(sendState) }
        observe(sendState) {
            Toast.makeText(this, viewModel.message, Toast.LENGTH_SHORT).show()
            setResult(RESULT_OK)
            finish()
        }
    }

    protected fun observe(stateMachine: MutableLiveData<DataFetchState>, onSuccess: () -> Unit) {
        stateMachine.observe(this) { state ->
            when (state) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> {
                    dismissLoader()
                    onSuccess()
                }
                is DataFetchState.Error -> {
                    dismissLoader()
                    displayError(state.error)
                }
            }
        }
    }

    /** A spinner of a binder list, refilled when stateMachine succeeds; a choice hands on the item's id. */
    protected fun spinner(items: List<BinderItem>, stateMachine: MutableLiveData<DataFetchState>, onSelected: (String) -> Unit) =
        Spinner(this).also { spinner ->
            form.addView(spinner)
            observe(stateMachine) { spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items.map { it.name }) }
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                    onSelected(items[position].id.toString())

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
}
