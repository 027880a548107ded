/*
 * Builds a form in code for a teacher to add an online class: class, sections, topic, link,
 * credentials, times, date and an attendance flag. Class and section choices come from the shared
 * binder. Classes are fetched on create, and each class selection stores the class id and then
 * fetches that class's sections. Save packs the form into AddOnlineClassParams for the view model
 * to send. A server result of 1 sets RESULT_OK and closes the screen; any other outcome shows an
 * error.
 */
package com.prineren.essms.modules.onlineClasses.teacher.upload

import android.os.Bundle
import android.view.View
import android.widget.*
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.*
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.common.views.multipleSelectItemView.*
import com.prineren.essms.modules.onlineClasses.*
import com.prineren.essms.modules.onlineClasses.models.*
import com.prineren.essms.modules.onlineClasses.teacher.onlineClasses.*
import com.prineren.essms.navigation.UploadOnlineClassExtra
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.ESSMSToolbar

/** A new online class of the extra's subject; finishes with RESULT_OK once the server adds it. */
class UploadOnlineClassActivity : BaseActivity() {

    /**
     * Set in onCreate from the intent. It must be assigned before viewModel is first touched,
     * because the factory dereferences it with !! when it creates the view model.
     */
    private var extra: UploadOnlineClassExtra? = null
    private val factory = object : BaseViewModelFactory() {
        override fun createViewModel() = UploadOnlineClassViewModel(extra!!)
    }
    private val viewModel: UploadOnlineClassViewModel by viewModels { factory }
    private val binder = MasterBinderPageContract.getInstance()
    /**
     * Tracks only the save request. Class and section loading use their own live data, so they
     * never drive the loader or close the screen.
     */
    private val stateMachine = MutableLiveData<DataFetchState>()
    private var classDate = today()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extra = intent.getParcelableExtra(UploadOnlineClassExtra.extraKey)
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(form) })
        form.addView(ESSMSToolbar(this).apply {
            initialize(ESSMSToolbar.ToolbarConfig(title = "Add: ${viewModel.title}", showBackButton = true))
        })
        val classes = Spinner(this).also(form::addView)
        val sections = MultipleSelectItemView(this).also(form::addView)
        sections.initialize(MultipleSelectItemsItem("-1", "Sections", null, "Select Sections"), null, null)
        // The order of these hints is the order of the values read on save: index 0 is Topic,
        // through to index 5, To.
        val fields = listOf("Topic", "Link", "Username", "Password", "From (HH:mm)", "To (HH:mm)")
            .map { EditText(this).apply { hint = it }.also(form::addView) }
        form.addView(Button(this).apply {
            text = "Date: $classDate"
            setOnClickListener { pickDate(context, classDate) { classDate = it; text = "Date: $it" } }
        })
        val attendance = CheckBox(this).apply { text = "Include attendance" }.also(form::addView)
        form.addView(Button(this).apply {
            text = "Save"
            setOnClickListener {
                val v = fields.map { it.text.toString().trim() }
                // Arguments are positional, so v[4] (From) and v[5] (To) follow classDate, and
                // each value is trimmed first, so "  Algebra " is sent as "Algebra". With no class
                // selected, the class id is sent as an empty string, and the checkbox becomes
                // "Yes" or "No".
                viewModel.addOnlineClass(AddOnlineClassParams(viewModel.subjectId, binder.selectedClassId ?: "", sections.getSelectedIds(),
                    v[0], v[1], v[2], v[3], classDate, v[4], v[5], if (attendance.isChecked) "Yes" else "No"), stateMachine)
            }
        })
        val classesState = MutableLiveData<DataFetchState>()
        classesState.observe(this) {
            if (it == DataFetchState.Success)
                // The spinner is rebuilt from binder.classesList in list order, so a spinner
                // position indexes the same entry in that list.
                classes.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, binder.classesList.map { c -> c.name })
        }
        val sectionsState = MutableLiveData<DataFetchState>()
        classes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A class id of -1 is stored as no selection (null), and any other id is stored as
                // its string, so 7 becomes "7". Sections are then requested for whatever was
                // stored.
                binder.setSelectedClassId(binder.classesList[position].id.takeIf { it != -1L }?.toString())
                binder.getSections(sectionsState)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        sectionsState.observe(this) {
            if (it == DataFetchState.Success)
                sections.setItems(OnlineClassTransformer.transformSectionBinderToMultiSpinnerItem(binder.sectionsList), null)
        }
        stateMachine.observe(this) {
            if (it == DataFetchState.Loading) showLoader() else dismissLoader()
            if (it is DataFetchState.Error) displayError(this, it.error)
            if (it == DataFetchState.Success) {
                // The caller started this screen with Navigator.uploadOnlineClassRequestCode, so
                // RESULT_OK reaches it under that code.
                setResult(RESULT_OK)
                finish()
            }
        }
        binder.setSelectedSessionId(null)
        binder.getClasses(classesState)
    }
}

class UploadOnlineClassViewModel(extra: UploadOnlineClassExtra) : BaseViewModel() {

    val subjectId = extra.subjectId
    val title = extra.title
    private val repository = TeacherOnlineClassesListRepository(TeacherOnlineClassesListDataContract.getInstance())

    fun addOnlineClass(params: AddOnlineClassParams, stateMachine: MutableLiveData<DataFetchState>) {
        stateMachine.postValue(DataFetchState.Loading)
        repository.addOnlineClass(params, object : ApiResponseCallBack<AddOnlineClassApiModel> {
            override fun onSuccess(response: AddOnlineClassApiModel?) {
                // Only the first resultInfo entry is read. A null response or an empty list leaves
                // result null, which fails the check below.
                val result = response?.resultInfo?.firstOrNull()
                // Success needs result to be exactly 1. Any other value becomes an error carrying
                // the server's msgout, or the fixed message when msgout is null.
                stateMachine.postValue(if (result?.result == 1) DataFetchState.Success
                else DataFetchState.Error(StandardizedError.init(msgout = result?.msgout ?: "Failed to add the online class")))
            }

            override fun onError(standardizedError: StandardizedError) = stateMachine.postValue(DataFetchState.Error(standardizedError))
        })
    }
}
