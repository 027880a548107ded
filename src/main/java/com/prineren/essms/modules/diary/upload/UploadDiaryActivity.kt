/*
 * Builds the two diary upload screens in code on top of a shared form base. The base lets a
 * subclass add its own fields first, then appends title, body and Send, and on a tap posts the
 * subclass's params to the base's endpoint. The teacher form fills three spinners (class, section,
 * topic) from the binders, loading sections after a class is picked; the parent form fills a
 * multi-select with the child's teachers. Each list and the send share one observe helper that
 * drives the loader, errors and a success action.
 */
package com.prineren.essms.modules.diary.upload

import android.os.Bundle
import android.view.View
import android.widget.*
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseActivity
import com.prineren.essms.binder.*
import com.prineren.essms.common.views.multipleSelectItemView.*
import com.prineren.essms.modules.diary.model.UploadDiaryParams
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError

/** The diary forms, started for a result: the screen's fields, title, body, "Send"; a stored diary finishes with RESULT_OK. */
abstract class UploadFormActivity(private val endpoint: String, private val bodyHint: String) : BaseActivity() {

    /**
     * The default factory is used, so the view model must have a no-argument constructor.
     */
    protected val viewModel: UploadDiaryViewModel by viewModels()
    /**
     * Built lazily because views need the activity context, which is not ready during
     * construction.
     */
    protected val form by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    val titleEt by lazy { EditText(this).apply { hint = "Title" } }
    val bodyEt by lazy { EditText(this).apply { hint = bodyHint } }
    val sendBtn by lazy { Button(this).apply { text = "Send" } }

    /**
     * Called before the title, body and Send views are added, so subclass fields appear above
     * them.
     */
    abstract fun addFields()
    /**
     * Receives the current title and body text and must return the complete request for the
     * endpoint.
     */
    abstract fun params(title: String, body: String): UploadDiaryParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ScrollView(this).apply { addView(form) })
        addFields()
        listOf(titleEt, bodyEt, sendBtn).forEach(form::addView)
        // A fresh LiveData per screen; only the send request posts to it.
        val sendState = MutableLiveData<DataFetchState>()
        // The templates turn each Editable into a String; params are read at tap time, so the
        // latest selections are sent.
        sendBtn.setOnClickListener { viewModel.upload(endpoint, params("${titleEt.text}", "${bodyEt.text}"), sendState) }
        // On success the server's message is shown and RESULT_OK is set, which the diary list uses
        // as its cue to reload.
        observe(sendState) {
            Toast.makeText(this, viewModel.message, Toast.LENGTH_SHORT).show()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Loading shows the loader and any other state hides it; only Success runs onSuccess, and
     * Error shows the error instead.
     */
    protected fun observe(stateMachine: MutableLiveData<DataFetchState>, onSuccess: () -> Unit) = stateMachine.observe(this) {
        if (it == DataFetchState.Loading) showLoader() else dismissLoader()
        if (it == DataFetchState.Success) onSuccess()
        if (it is DataFetchState.Error) displayError(it.error)
    }
}

/** A teacher's diary to a class-section, with a topic; the lists come from the binders. */
class UploadDiaryActivity : UploadFormActivity("uploadDiary", "Description"), AdapterView.OnItemSelectedListener {

    /**
     * Supplies the class and section lists, and holds the chosen session and class that getClasses
     * and getSections use.
     */
    private val binder = MasterBinderPageContract.getInstance()
    private val topics = DiaryBinderPageContract.getInstance()
    /**
     * Index 0 holds classes, 1 sections and 2 topics; spinners and states use the same indices.
     */
    private val lists = listOf(binder.classesList, binder.sectionsList, topics.getDiaryTopicsList())
    /**
     * One state per list, so each spinner's adapter is rebuilt only when its own list arrives.
     */
    private val states = List(3) { MutableLiveData<DataFetchState>() }
    val spinners by lazy { List(3) { Spinner(this) } }

    override fun addFields() {
        spinners.forEachIndexed { i, spinner ->
            form.addView(spinner)
            // The list is read when its state succeeds, so the spinner shows the names present at
            // that moment.
            observe(states[i]) { spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, lists[i].map { it.name }) }
        }
        // Only the class spinner is listened to, since picking a class is what loads the sections.
        spinners[0].onItemSelectedListener = this
        binder.setSelectedSessionId(null) // every class, whatever a filter sheet chose
        // Sections are not requested here; they load only after a class is selected.
        binder.getClasses(states[0])
        topics.getDiaryTopics(states[2])
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the class list that backs spinner 0, and its id is stored as a
        // string before sections are fetched.
        binder.setSelectedClassId("${lists[0][position].id}")
        binder.getSections(states[1])
    }

    /**
     * Nothing happens when the selection clears, so the last section list stays in place.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Returns null when the list is empty or nothing is selected: selectedItemPosition is then -1,
     * and getOrNull(-1) yields null.
     */
    private fun id(i: Int) = lists[i].getOrNull(spinners[i].selectedItemPosition)?.id?.toString()

    /**
     * Positional arguments fill classId, sectionId and topicId in that order; teacherIds stays
     * null.
     */
    override fun params(title: String, body: String) = UploadDiaryParams(title, body, id(0), id(1), id(2))
}

/** A parent's diary to all or some of the child's teachers. */
class UploadStudentDiaryActivity : UploadFormActivity("uploadStudentDiary", "Message") {

    /**
     * Built lazily for the same context reason as the base form's views.
     */
    val teachersView by lazy { MultipleSelectItemView(this) }

    /**
     * The teacher list has its own state, separate from the send state.
     */
    override fun addFields() {
        form.addView(teachersView)
        val state = MutableLiveData<DataFetchState>()
        // Once the teachers arrive, the view is filled from viewModel.teachers under one group
        // entry with id "-1".
        observe(state) { teachersView.initialize(MultipleSelectItemsItem("-1", "Teachers", viewModel.teachers, "Select teachers"), null, null) }
        viewModel.getStudentTeachers(state)
    }

    /**
     * Only title, body and teacherIds are set; the class, section and topic fields keep their null
     * defaults.
     */
    override fun params(title: String, body: String) = UploadDiaryParams(title, body, teacherIds = teachersView.getSelectedIds())
}
