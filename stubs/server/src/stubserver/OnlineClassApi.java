package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.Json.obj;
import static stubserver.Json.same;
import static stubserver.Json.str;

/** Online classes: a teacher's subjects and classes, delete, the MIS view of a class-section's day, and joining. */
final class OnlineClassApi {
    private final SchoolData data;

    OnlineClassApi(SchoolData data) {
        this.data = data;
    }

    JsonElement getOnlineClassSubjects(Call c) {
        List<String> ids = Json.strings(c.user, "subjectIds");
        return obj("OnlineSubjects", Json.arr(ids.stream().map(id -> subjectRow(c, id, ids.indexOf(id) + 1)).collect(Collectors.toList())));
    }

    JsonElement fetchOnlineClassesForTeacher(Call c) {
        String streamId = c.filter("streamId");
        String sectionId = c.filter("sectionId");
        LocalDate createdFrom = Json.date(c.str("creationFromDate")), createdTo = Json.date(c.str("creationToDate"));
        LocalDate classFrom = Json.date(c.str("classFromDate")), classTo = Json.date(c.str("classToDate"));
        List<JsonObject> rows = data.all("onlineClasses").stream()
                .filter(r -> same(r, "enteredBy", c.userId()) && same(r, "subjectId", c.str("subjectId")))
                .filter(r -> c.matches(r, "sessionId") && c.matches(r, "classId") && c.matches(r, "groupId"))
                .filter(r -> streamId == null || same(data.schoolClass(str(r, "classId")), "streamId", streamId))
                .filter(r -> sectionId == null || Json.contains(r, "sectionIds", sectionId))
                .filter(r -> Json.within(str(r, "entryDate"), createdFrom, createdTo) && Json.within(str(r, "classDate"), classFrom, classTo))
                .sorted(Comparator.comparing((JsonObject r) -> Json.sortKey(str(r, "classDate")) + str(r, "fromTime")).reversed())
                .map(r -> {
                    String sections = Json.strings(r, "sectionIds").stream()
                            .map(s -> data.classSection(str(r, "classId"), s)).collect(Collectors.joining(", "));
                    return obj("ClassSection", sections, "ClassTime", classTime(r), "EnteredDate", str(r, "entryDate"),
                            "Enteredby", data.userName(str(r, "enteredBy")), "EntryDate", str(r, "entryDate"), "GroupName", groupName(r),
                            "IncludeAttendance", str(r, "includeAttendance"), "OnlineClassLink", str(r, "link"), "RecordId", Json.num(r, "recordId"),
                            "SortDate", Json.sortKey(str(r, "classDate")), "SubjectName", data.subjectName(str(r, "subjectId")),
                            "TopicName", str(r, "topicName"), "UserPassword", "Username:" + str(r, "username") + ",Password:" + str(r, "password"));
                }).collect(Collectors.toList());
        return obj("OnlineClassDetail", Json.arr(rows), "SubjectDetail", Json.arr(List.of(subjectRow(c, c.str("subjectId"), 1))));
    }

    JsonElement deleteOnlineClass(Call c) {
        JsonObject r = data.byId("onlineClasses", "recordId", c.str("recordId"));
        if (r == null) return Json.resultInfo(0, "Online class not found");
        if (!same(r, "enteredBy", c.userId())) return Json.resultInfo(0, "Only the teacher who added this online class can delete it");
        data.root.getAsJsonArray("onlineClasses").remove(r);
        return Json.resultInfo(1, "Online class deleted");
    }

    JsonElement getOnlineClassDetail(Call c) {
        String classId = c.str("classId"), sectionId = c.str("sectionId");
        LocalDate day = Json.date(c.str("date"));
        List<String> sectionStudents = data.studentsOf(classId, sectionId).stream().map(s -> str(s, "id")).collect(Collectors.toList());
        List<JsonObject> rows = data.all("onlineClasses").stream()
                .filter(r -> same(r, "classId", classId) && Json.contains(r, "sectionIds", sectionId))
                .filter(r -> day != null && day.equals(Json.date(str(r, "classDate"))))
                .sorted(Comparator.comparing(r -> str(r, "fromTime")))
                .map(r -> {
                    long in = Json.strings(r, "joinedStudentIds").stream().filter(sectionStudents::contains).count();
                    return obj("recordId", Json.num(r, "recordId"), "subjectName", data.subjectName(str(r, "subjectId")),
                            "topicName", str(r, "topicName"),
                            "totalStudents", String.valueOf(sectionStudents.size()), "inStudents", String.valueOf(in),
                            "fromTime", str(r, "fromTime"), "toTime", str(r, "toTime"), "isLocked", !Json.bool(r, "active"), "link", str(r, "link"));
                }).collect(Collectors.toList());
        return obj("onlineClassDetails", Json.arr(rows));
    }

    JsonElement getOnlineClasses(Call c) {
        JsonObject s = data.student(c.studentId());
        LocalDate day = Json.date(c.str("classDate"));
        List<JsonObject> rows = data.all("onlineClasses").stream()
                .filter(r -> s != null && same(r, "classId", str(s, "classId")) && Json.contains(r, "sectionIds", str(s, "sectionId")))
                .filter(r -> day != null && day.equals(Json.date(str(r, "classDate"))))
                .sorted(Comparator.comparing(r -> str(r, "fromTime")))
                .map(r -> obj("subjectName", data.subjectName(str(r, "subjectId")), "topicName", str(r, "topicName"),
                        "teacher", data.userName(str(r, "enteredBy")), "classTime", classTime(r), "details", str(r, "details"),
                        "onlineClassLink", str(r, "link"), "recordId", Json.num(r, "recordId"), "classStatus", !Json.bool(r, "active")))
                .collect(Collectors.toList());
        return obj("onlineSubjects", Json.arr(rows));
    }

    JsonElement updateInStatus(Call c) {
        JsonObject r = data.byId("onlineClasses", "recordId", c.str("recordId"));
        if (r == null) return Json.resultInfo(0, "Online class not found");
        if (!Json.bool(r, "active")) return Json.resultInfo(0, "This online class is locked");
        String key = "joinedUserIds", id = c.userId();
        if (c.isParent()) {
            JsonObject s = data.student(c.studentId());
            if (s == null || !same(r, "classId", str(s, "classId")) || !Json.contains(r, "sectionIds", str(s, "sectionId"))) {
                return Json.resultInfo(0, "This online class is not for your class");
            }
            key = "joinedStudentIds";
            id = str(s, "id");
        }
        if (!Json.contains(r, key, id)) r.getAsJsonArray(key).add(Integer.parseInt(id));
        return Json.resultInfo(1, "Joined " + str(r, "topicName"));
    }

    JsonElement addOnlineClass(Call c) {
        JsonObject k = data.schoolClass(c.str("classId"));
        String ids = Objects.toString(c.str("sectionIds"), "");
        List<String> sections = ids.equals("-1") ? Json.objects(k, "sections").stream().map(s -> str(s, "id")).collect(Collectors.toList())
                : Arrays.stream(ids.split(",")).filter(s -> !s.isBlank()).collect(Collectors.toList());
        if (k == null || sections.isEmpty() || Json.date(c.str("classDate")) == null
                || Stream.of("topicName", "link", "fromTime", "toTime").anyMatch(f -> Objects.toString(c.str(f), "").isBlank())) {
            return Json.resultInfo(0, "Choose the class and sections, and fill topic, link, date and times");
        }
        JsonObject r = obj("recordId", data.nextId("onlineClasses", "recordId"), "subjectId", c.str("subjectId"), "enteredBy", c.userId(),
                "entryDate", LocalDate.now().format(Json.DATE), "classDate", c.str("classDate"), "fromTime", c.str("fromTime"), "toTime", c.str("toTime"),
                "sessionId", str(data.byId("streams", "id", str(k, "streamId")), "sessionId"), "classId", str(k, "id"), "sectionIds", Json.arr(sections),
                "groupId", null, "topicName", c.str("topicName"), "link", c.str("link"), "username", c.str("username"), "password", c.str("password"),
                "includeAttendance", c.str("includeAttendance"), "details", "", "active", true, "joinedStudentIds", Json.arr(List.of()), "joinedUserIds", Json.arr(List.of()));
        data.root.getAsJsonArray("onlineClasses").add(r);
        return Json.resultInfo(1, "Online class added");
    }

    JsonElement getOnlineClassStudentData(Call c) {
        JsonObject r = data.byId("onlineClasses", "recordId", c.str("recordId"));
        return obj("students", Json.arr(data.studentsOf(c.str("classId"), c.str("sectionId")).stream().map(s -> obj("studentName", str(s, "name"),
                "admissionNo", str(s, "admissionNo"), "joined", Json.contains(r, "joinedStudentIds", str(s, "id")))).collect(Collectors.toList())));
    }

    private JsonObject subjectRow(Call c, String subjectId, int printOrder) {
        JsonObject s = data.subject(subjectId);
        long classes = data.all("onlineClasses").stream().filter(r -> same(r, "enteredBy", c.userId()) && same(r, "subjectId", subjectId)).count();
        return obj("EnteredBy", str(c.user, "name"), "EntryDate", "", "HostName", "", "IpAddress", "", "LectureReq", (int) classes,
                "MainSubjectId", Json.num(s, "id"), "McAddress", "", "ModifyBy", "", "ModifyDate", "", "PrintName", str(s, "printName"),
                "PrintOrder", printOrder, "SchoolId", Json.num(data.root.getAsJsonObject("school"), "SchoolId"),
                "SubjectCode", str(s, "code"), "SubjectId", Json.num(s, "id"), "SubjectName", str(s, "name"));
    }

    private String groupName(JsonObject r) {
        return Objects.requireNonNullElse(str(data.byId("groups", "id", str(r, "groupId")), "name"), "");
    }

    static String classTime(JsonObject r) {
        return str(r, "classDate") + " " + str(r, "fromTime") + " - " + str(r, "toTime");
    }
}
