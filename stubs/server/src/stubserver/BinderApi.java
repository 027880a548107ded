package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.Json.obj;
import static stubserver.Json.str;

/** The pick lists of the filter screens, each as {"Table":[{"ID","Name"}]}, narrowed by the ids chosen before. */
final class BinderApi {
    private final SchoolData data;

    BinderApi(SchoolData data) {
        this.data = data;
    }

    JsonElement getSessions(Call c) {
        return table(data.all("sessions").stream());
    }

    JsonElement getStreams(Call c) {
        return table(data.all("streams").stream().filter(s -> c.matches(s, "sessionId")));
    }

    JsonElement getClasses(Call c) {
        return table(data.all("classes").stream().filter(k -> c.matches(k, "streamId")));
    }

    JsonElement getSections(Call c) {
        return table(Json.objects(data.schoolClass(c.str("classId")), "sections").stream());
    }

    JsonElement getBinderSubjects(Call c) {
        return c.filter("classId") == null ? table(data.all("subjects").stream()) : subjectsOf(data.schoolClass(c.str("classId")));
    }

    JsonElement getSubjectByStudent(Call c) {
        JsonObject s = data.student(c.studentId());
        return subjectsOf(s == null ? null : data.schoolClass(str(s, "classId")));
    }

    JsonElement getDiaryTopics(Call c) {
        return table(data.all("diaryTopics").stream());
    }

    private JsonElement subjectsOf(JsonObject schoolClass) {
        return table(Json.strings(schoolClass, "subjectIds").stream().map(data::subject));
    }

    private static JsonElement table(Stream<JsonObject> rows) {
        List<JsonObject> items = rows.map(r -> obj("ID", Json.num(r, "id"), "Name", str(r, "name"))).collect(Collectors.toList());
        return obj("Table", Json.arr(items));
    }
}
