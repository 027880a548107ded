package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.Json.obj;
import static stubserver.Json.same;
import static stubserver.Json.str;

/** Diaries: one record a group upload; a student's copy has the id groupId * 1000 + studentId. */
final class DiaryApi {
    private static final int PAGE_SIZE = 10;
    private final SchoolData data;

    DiaryApi(SchoolData data) {
        this.data = data;
    }

    JsonElement getDiaries(Call c) {
        LocalDate from = Json.date(c.str("fromDate"));
        LocalDate to = Json.date(c.str("toDate"));
        JsonObject child = c.isParent() ? data.student(c.studentId()) : null;
        List<JsonObject> rows = data.all("diaries").stream()
                .filter(g -> c.isParent() ? recipients(g).contains(child) : same(g, "uploadedBy", c.userId()))
                .filter(g -> c.matches(g, "sessionId") && c.matches(g, "classId") && c.matches(g, "sectionId") && c.matches(g, "topicId"))
                .filter(g -> Json.within(str(g, "date"), from, to))
                .sorted(Comparator.comparing((JsonObject g) -> Json.sortKey(str(g, "date"))).thenComparing(g -> Json.num(g, "groupId")).reversed())
                .map(g -> gridRow(g, child))
                .collect(Collectors.toList());
        return obj("diaryGridList", Json.arr(Json.page(rows, c.num("pageno"), PAGE_SIZE)));
    }

    JsonElement fetchStudentsForDiary(Call c) {
        JsonObject g = data.byId("diaries", "groupId", c.str("diaryId"));
        List<JsonObject> rows = g == null ? List.of() : recipients(g).stream().map(s -> {
            String classSection = data.classSection(str(s, "classId"), str(s, "sectionId"));
            boolean seen = Json.contains(g, "seenBy", str(s, "id"));
            long replies = messages(g, s).stream().filter(m -> !same(m, "by", str(g, "uploadedBy"))).count();
            return obj("AdmissionNo", str(s, "admissionNo"), "Class_Section", classSection, "Cls_Sect", classSection,
                    "DiarySubject", str(g, "title"), "DiarySubjectID", str(g, "topicId"), "DiaryUploadGroupID", str(g, "groupId"),
                    "DiaryUploadID", uploadId(g, s) + "-" + str(s, "id"), "IsSeen", seen ? 1 : 0, "newupload", seen ? "0" : "1",
                    "ReplyStatus", replyStatus(g), "status", seen ? "Seen" : "Not seen", "StudentName", str(s, "name"),
                    "UnreadCount", String.valueOf(replies), "UploadedBy", data.userName(str(g, "uploadedBy")), "UploadedDate", str(g, "date"));
        }).collect(Collectors.toList());
        return obj("DiaryGridDetailedList", Json.arr(rows));
    }

    JsonElement getDiaryDetail(Call c) {
        int id = c.num("diaryId");
        JsonObject g = data.byId("diaries", "groupId", String.valueOf(id / 1000));
        JsonObject s = data.student(String.valueOf(id % 1000));
        if (c.isParent() && !Json.contains(g, "seenBy", id % 1000)) g.getAsJsonArray("seenBy").add(id % 1000);
        String file = str(g, "attachment");
        List<JsonObject> messages = messages(g, s).stream().map(m -> obj("enteredBy", data.userName(str(m, "by")),
                "message", str(m, "message"), "sentDate", str(m, "sentDate"), "fileName", str(m, "fileName"))).collect(Collectors.toList());
        return obj("list", obj("listStuInfo", obj("stuName", str(s, "name")),
                "listDiaryInfo", obj("enteredBy", data.userName(str(g, "uploadedBy")), "diarySubj", str(g, "title"), "diaryDesc", str(g, "description")),
                "listDiaryAttachment", Json.arr(file == null ? List.of() : List.of(obj("fileUrl", data.fileUrl(file), "fileName", file))),
                "listDiaryMsgDetail", Json.arr(messages)));
    }

    JsonElement uploadDiary(Call c) {
        JsonObject k = data.schoolClass(c.str("classId"));
        String sectionId = c.str("sectionId");
        int n = data.studentsOf(str(k, "id"), sectionId).size();
        if (sectionId == null || n == 0 || c.filter("topicId") == null || c.filter("title") == null) {
            return Json.resultInfo(0, "Choose a class, a section with students and a topic, and enter a title");
        }
        data.root.getAsJsonArray("diaries").add(obj("groupId", data.nextId("diaries", "groupId"), "uploadedBy", c.userId(), "date", today(),
                "sessionId", str(data.byId("streams", "id", str(k, "streamId")), "sessionId"), "classId", str(k, "id"), "sectionId", sectionId,
                "topicId", c.str("topicId"), "title", c.str("title"), "description", c.str("description"), "seenBy", new JsonArray(), "messages", new JsonArray()));
        return Json.resultInfo(1, "Diary sent to " + n + " students");
    }

    JsonElement getStudentTeachers(Call c) {
        return obj("teacherList", Json.arr(teachersOf(c).map(t -> obj("teacher", str(t, "name"), "employeeNo", str(t, "employeeNo"))).collect(Collectors.toList())));
    }

    JsonElement uploadStudentDiary(Call c) {
        List<String> ids = List.of(c.str("teacherIds").split(","));
        List<JsonObject> to = teachersOf(c).filter(t -> ids.contains("-1") || ids.contains(str(t, "employeeNo"))).collect(Collectors.toList());
        if (to.isEmpty() || c.filter("title") == null) return Json.resultInfo(0, "Choose at least one teacher and enter a title");
        data.root.getAsJsonArray("studentDiaries").add(obj("studentId", c.studentId(), "date", today(), "title", c.str("title"),
                "message", c.str("description"), "teachers", Json.arr(to.stream().map(t -> str(t, "employeeNo")).collect(Collectors.toList()))));
        return Json.resultInfo(1, "Diary sent to " + to.stream().map(t -> str(t, "name")).collect(Collectors.joining(", ")));
    }

    private Stream<JsonObject> teachersOf(Call c) {
        String sectionId = str(data.student(c.studentId()), "sectionId");
        return data.all("users").stream().filter(u -> Json.contains(u, "sectionIds", sectionId));
    }

    private static String today() {
        return LocalDate.now().format(Json.DATE);
    }

    private JsonObject gridRow(JsonObject g, JsonObject child) {
        List<JsonObject> students = child == null ? recipients(g) : List.of(child);
        long seen = students.stream().filter(s -> Json.contains(g, "seenBy", str(s, "id"))).count();
        JsonObject uploader = data.user(str(g, "uploadedBy"));
        return obj("diaryUploadID", String.valueOf(child == null ? Json.num(g, "groupId") * 1000 : uploadId(g, child)),
                "diaryUploadGroupID", str(g, "groupId"), "diarySubject", str(g, "title"), "uploadedBy", str(uploader, "name"),
                "uploadedDate", str(g, "date"), "newupload", data.fileUrl(str(uploader, "image")), "replyStatus", replyStatus(g),
                "isSeen", seen == students.size() ? 1 : 0,
                "status", child == null ? seen + "/" + students.size() + " seen" : seen > 0 ? "Seen" : "Not seen",
                "classSection", String.valueOf(students.size()));
    }

    List<JsonObject> recipients(JsonObject g) {
        return data.studentsOf(str(g, "classId"), str(g, "sectionId"));
    }

    List<JsonObject> messages(JsonObject g, JsonObject student) {
        return Json.objects(g, "messages").stream().filter(m -> same(m, "studentId", str(student, "id"))).collect(Collectors.toList());
    }

    static int uploadId(JsonObject g, JsonObject student) {
        return Json.num(g, "groupId") * 1000 + Json.num(student, "id");
    }

    private static String replyStatus(JsonObject g) {
        return Json.bool(g, "replyRequired") ? "Reply Required" : "";
    }
}
