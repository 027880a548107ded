/*
 * Keeps one shared set of cascading filter lists and the id chosen at each level. Each getX call
 * posts the choices above its level to the server and refills its own list in place through fetch.
 * It reports Loading, then Success or Error, on the caller's stateMachine. Setting an id at any
 * level clears every choice below it, so callers set the upper choice before fetching the next
 * list down.
 */
package com.prineren.essms.binder;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prineren.core.BaseParams;
import com.prineren.essms.binder.models.BinderItem;
import com.prineren.essms.binder.models.BinderListApiModel;
import com.prineren.essms.binder.models.BinderParams;
import com.prineren.remote.ApiClient;
import com.prineren.remote.ApiResponseCallBack;
import com.prineren.shared.appController.AppControllerContract;
import com.prineren.shared.error.StandardizedError;
import com.prineren.shared.states.DataFetchState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The shared session, stream, class, section and subject lists of the filter screens, and the ids chosen from them. */
public final class MasterBinderPageContract {

    private static MasterBinderPageContract instance;

    /**
     * The synchronized method means concurrent first calls create a single instance, which every
     * caller then shares.
     */
    public static synchronized MasterBinderPageContract getInstance() {
        if (instance == null) {
            instance = new MasterBinderPageContract();
        }
        return instance;
    }

    /**
     * The lists are final and refilled in place, so references handed out by the getters stay
     * current after each fetch.
     */
    private final List<BinderItem> sessionsList = new ArrayList<>();
    private final List<BinderItem> streamsList = new ArrayList<>();
    private final List<BinderItem> classesList = new ArrayList<>();
    private final List<BinderItem> sectionsList = new ArrayList<>();
    private final List<BinderItem> subjectsList = new ArrayList<>();

    /**
     * Null means no choice at that level; a default Gson leaves null fields out of the JSON, so
     * the request body then has no such key.
     */
    private String selectedSessionId;
    private String selectedStreamId;
    private String selectedClassId;
    private String selectedSectionId;
    private String selectedSubjectId;

    private MasterBinderPageContract() {
    }

    /**
     * Each getter returns the live list itself, with the placeholder at index 0 once a fetch has
     * succeeded.
     */
    public List<BinderItem> getSessionsList() { return sessionsList; }

    public List<BinderItem> getStreamsList() { return streamsList; }

    public List<BinderItem> getClassesList() { return classesList; }

    public List<BinderItem> getSectionsList() { return sectionsList; }

    public List<BinderItem> getSubjectsList() { return subjectsList; }

    public String getSessionsPlaceholder() { return BinderItem.Companion.getDefaultSessionBinder().getName(); }

    public String getStreamsPlaceholder() { return BinderItem.Companion.getDefaultStreamBinder().getName(); }

    public String getClassesPlaceholder() { return BinderItem.Companion.getDefaultClassBinder().getName(); }

    public String getSectionsPlaceholder() { return BinderItem.Companion.getDefaultSectionBinder().getName(); }

    public String getSubjectsPlaceholder() { return BinderItem.Companion.getDefaultSubjectBinder().getName(); }

    public void getSessions(MutableLiveData<DataFetchState> stateMachine) {
        fetch("getSessions", params(null, null, null, null, null), sessionsList,
                BinderItem.Companion.getDefaultSessionBinder(), stateMachine);
    }

    /**
     * Streams are filtered by the chosen session alone: after setSelectedSessionId("5"), the
     * request carries session id 5 and leaves stream, class and section unset.
     */
    public void getStreams(MutableLiveData<DataFetchState> stateMachine) {
        fetch("getStreams", params(selectedSessionId, null, null, null, null), streamsList,
                BinderItem.Companion.getDefaultStreamBinder(), stateMachine);
    }

    public void getClasses(MutableLiveData<DataFetchState> stateMachine) {
        fetch("getClasses", params(selectedSessionId, selectedStreamId, null, null, null), classesList,
                BinderItem.Companion.getDefaultClassBinder(), stateMachine);
    }

    public void getSections(MutableLiveData<DataFetchState> stateMachine) {
        fetch("getSections", params(selectedSessionId, selectedStreamId, selectedClassId, null, null),
                sectionsList, BinderItem.Companion.getDefaultSectionBinder(), stateMachine);
    }

    /**
     * This call uses the endpoint name getBinderSubjects, while the other level fetches use their
     * method's name. It fills the same subjectsList as getSubjectByStudent.
     */
    public void getSubjects(MutableLiveData<DataFetchState> stateMachine) {
        fetch("getBinderSubjects",
                params(selectedSessionId, selectedStreamId, selectedClassId, selectedSectionId, null),
                subjectsList, BinderItem.Companion.getDefaultSubjectBinder(), stateMachine);
    }

    /**
     * Requests the signed-in student's subjects without the session to section filters; both this
     * call and getSubjects overwrite subjectsList, so the one that completes last wins.
     */
    public void getSubjectByStudent(MutableLiveData<DataFetchState> stateMachine) {
        String studentId = AppControllerContract.get().getStudentId();
        fetch("getSubjectByStudent", params(null, null, null, null, studentId), subjectsList,
                BinderItem.Companion.getDefaultSubjectBinder(), stateMachine);
    }

    /**
     * Each setter calls the one below it, so setting the session nulls stream, class, section and
     * subject in turn, even when the same id is set again.
     */
    public void setSelectedSessionId(String id) {
        selectedSessionId = id;
        setSelectedStreamId(null);
    }

    public void setSelectedStreamId(String id) {
        selectedStreamId = id;
        setSelectedClassId(null);
    }

    public void setSelectedClassId(String id) {
        selectedClassId = id;
        setSelectedSectionId(null);
    }

    public void setSelectedSectionId(String id) {
        selectedSectionId = id;
        selectedSubjectId = null;
    }

    public void setSelectedSubjectId(String id) { selectedSubjectId = id; }

    public String getSelectedSessionId() { return selectedSessionId; }

    public String getSelectedStreamId() { return selectedStreamId; }

    public String getSelectedClassId() { return selectedClassId; }

    public String getSelectedSectionId() { return selectedSectionId; }

    public String getSelectedSubjectId() { return selectedSubjectId; }

    /**
     * Every request carries the school id as it is at call time; the last three BinderParams
     * arguments are always null.
     */
    private static BinderParams params(String sessionId, String streamId, String classId, String sectionId,
                                       String studentId) {
        String schoolId = AppControllerContract.get().getSchoolId();
        return new BinderParams(schoolId, sessionId, streamId, classId, sectionId, studentId, null, null, null);
    }

    static void fetch(String endpoint, BinderParams params, List<BinderItem> target, BinderItem placeholder,
                      MutableLiveData<DataFetchState> stateMachine) {
        // Loading is posted before the request starts. postValue works off the main thread, and if
        // several values are posted before the main thread runs, only the last is delivered.
        stateMachine.postValue(DataFetchState.Loading.INSTANCE);
        Gson gson = new Gson();
        // The body starts from BaseParams' session fields; Gson skips the @Transient session
        // holder. Each request field is then copied over it, so a field with the same JSON name
        // replaces the session value.
        JsonObject body = gson.toJsonTree(new BaseParams()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(params).getAsJsonObject().entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        ApiClient.INSTANCE.post(endpoint, body, BinderListApiModel.class,
                new ApiResponseCallBack<BinderListApiModel>() {
                    @Override
                    public void onSuccess(BinderListApiModel response) {
                        // The list is cleared only on success, so a failed request leaves the
                        // previous list in place.
                        target.clear();
                        // Server items start at index 1; a null response or a missing table leaves
                        // only the placeholder.
                        target.add(placeholder);
                        if (response != null && response.getTable() != null) {
                            target.addAll(response.getTable());
                        }
                        stateMachine.postValue(DataFetchState.Success.INSTANCE);
                    }

                    @Override
                    public void onError(StandardizedError standardizedError) {
                        stateMachine.postValue(new DataFetchState.Error(standardizedError));
                    }
                });
    }
}
