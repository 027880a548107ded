package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Json.obj;
import static stubserver.Json.same;
import static stubserver.Json.str;

/** The child's homework (paged) and lesson plans (subjects, a subject's plan entries, an entry's topics). */
final class StudyApi {
    private static final int PAGE_SIZE = 10;
    private final SchoolData data;

    StudyApi(SchoolData data) {
        this.data = data;
    }

    JsonElement getHomeWork(Call c) {
        JsonObject s = data.student(c.studentId());
        List<JsonObject> rows = data.all("homework").stream()
                .filter(h -> s != null && same(h, "classId", str(s, "classId")) && same(h, "sectionId", str(s, "sectionId")))
                .sorted(Comparator.comparing((JsonObject h) -> Json.sortKey(str(h, "homeworkDate"))).thenComparing(h -> Json.num(h, "id")).reversed())
                .map(h -> obj("homeworkId", Json.num(h, "id"), "subjectName", data.subjectName(str(h, "subjectId")), "title", str(h, "title"),
                        "description", str(h, "description"), "homeworkDate", str(h, "homeworkDate"),
                        "submissionDate", str(h, "submissionDate"), "uploadedBy", data.userName(str(h, "teacherUserId"))))
                .collect(Collectors.toList());
        return obj("homeworkList", Json.arr(Json.page(rows, c.num("pageNo"), PAGE_SIZE)));
    }

    JsonElement getSubjects(Call c) {
        JsonObject s = data.student(c.studentId());
        List<String> subjectIds = s == null ? List.of() : Json.strings(data.schoolClass(str(s, "classId")), "subjectIds");
        return obj("lecturePlan", Json.arr(subjectIds.stream().map(id -> {
            String teachers = data.all("users").stream()
                    .filter(u -> Json.contains(u, "subjectIds", id) && Json.contains(u, "sectionIds", str(s, "sectionId")))
                    .map(u -> str(u, "name")).collect(Collectors.joining(", "));
            return obj("subjectId", Integer.parseInt(id), "subjectName", data.subjectName(id), "teacherName", teachers.isEmpty() ? null : teachers);
        }).collect(Collectors.toList())));
    }

    JsonElement getSubjectDetail(Call c) {
        return obj("subjectTopic", Json.arr(plans(c, c.str("subId")).stream().map(p -> obj("subjectPlanId", Json.num(p, "id"),
                "topicName", str(p, "title"), "fromDate", str(p, "fromDate"), "toDate", str(p, "toDate"))).collect(Collectors.toList())));
    }

    JsonElement getTopics(Call c) {
        JsonObject plan = data.byId("lessonPlans", "id", c.str("subjectPlanId"));
        return obj("topicDetails", Json.arr(Json.objects(plan, "topics").stream().map(t -> obj("topicDetailId", Json.num(t, "id"),
                "subTopicName", str(t, "name"), "description", str(t, "description"), "plannedDate", str(t, "date"),
                "status", Json.within(str(t, "date"), null, LocalDate.now()) ? "Completed" : "Planned")).collect(Collectors.toList())));
    }

    private List<JsonObject> plans(Call c, String subjectId) {
        JsonObject s = data.student(c.studentId());
        return data.all("lessonPlans").stream()
                .filter(p -> s != null && same(p, "classId", str(s, "classId")) && same(p, "subjectId", subjectId))
                .collect(Collectors.toList());
    }
}
