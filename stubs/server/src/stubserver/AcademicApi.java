package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.*;
import java.util.Base64;
import java.util.stream.Collectors;

import static stubserver.Json.*;

/** Academic contents: a submission (recordId) as the teacher grades it. */
final class AcademicApi {
    private final SchoolData data;

    AcademicApi(SchoolData data) {
        this.data = data;
    }

    JsonElement getAcademicContentStudentDetail(Call c) {
        return detail(record(c));
    }

    JsonElement saveAcademicContentStudentDetail(Call c) {
        JsonObject s = record(c);
        for (String k : new String[]{"marks", "remark", "status", "rating"}) s.add(k, c.body.get(k));
        return detail(s);
    }

    JsonElement addAcademicContentFile(Call c) {
        JsonObject s = record(c);
        data.uploads.put(c.str("fileName"), Base64.getDecoder().decode(c.str("fileData")));
        s.getAsJsonArray("files").add(c.str("fileName"));
        return detail(s);
    }

    JsonElement deleteAcademicContentFile(Call c) {
        JsonObject s = record(c);
        s.getAsJsonArray("files").remove(new JsonPrimitive(c.str("fileUrl").replaceAll(".*/", "")));
        return detail(s);
    }

    /** day: 1 today, 2 this week, 3 this month, 4 fromDate to toDate. */
    JsonElement getStudentAcademicContents(Call c) {
        LocalDate t = LocalDate.now();
        int day = c.num("day");
        LocalDate from = day == 1 ? t : day == 2 ? t.with(DayOfWeek.MONDAY) : day == 3 ? t.withDayOfMonth(1) : date(c.str("fromDate"));
        LocalDate to = day > 0 && day < 4 ? t : date(c.str("toDate"));
        return arr(data.all("academicContents").stream().filter(a -> mine(a, c) != null && c.matches(a, "subjectId")
                && within(str(a, "activeFrom"), from, to)).map(a -> content(a, c)).collect(Collectors.toList()));
    }

    JsonElement getStudentAcademicContentDetail(Call c) {
        JsonObject a = data.byId("academicContents", "id", c.str("contentId")), s = mine(a, c);
        return obj("header", content(a, c), "recordId", str(s, "recordId"), "mode", str(a, "type").toUpperCase(),
                "teacherFiles", files(a, "teacherFiles"), "submission", detail(s));
    }

    private JsonObject content(JsonObject a, Call c) {
        String subject = data.subjectName(str(a, "subjectId"));
        JsonObject o = obj("homeworkId", str(a, "id"), "subjectName", subject, "subject", subject, "referredBy", data.userName(str(a, "referredBy")),
                "detail", str(a, "description"), "maximumMarks", a.get("maxMarks"), "isSubmissionRequired", bool(a, "requiredSubmission") ? !same(mine(a, c), "status", "0") : null);
        for (String k : new String[]{"title", "submissionDate", "activeFrom", "maxMarks", "requiredSubmission"}) o.add(k, a.get(k));
        return o;
    }

    private JsonObject mine(JsonObject a, Call c) {
        return objects(a, "submissions").stream().filter(s -> same(s, "studentId", c.studentId())).findFirst().orElse(null);
    }

    private JsonObject record(Call c) {
        for (JsonObject a : data.all("academicContents"))
            for (JsonObject s : objects(a, "submissions"))
                if (same(s, "recordId", c.str("recordId"))) return s;
        throw new ApiError(404, "No such record");
    }

    private JsonObject detail(JsonObject s) {
        JsonObject a = data.all("academicContents").stream().filter(x -> objects(x, "submissions").contains(s)).findFirst().get();
        JsonObject st = data.student(str(s, "studentId"));
        return obj("studentName", str(st, "name"), "admissionNo", str(st, "admissionNo"), "maxMarks", num(a, "maxMarks"),
                "marks", str(s, "marks"), "remark", str(s, "remark"), "status", str(s, "status"), "rating", num(s, "rating"),
                "files", files(s, "files"));
    }

    private JsonElement files(JsonObject o, String key) {
        return arr(strings(o, key).stream().map(n -> obj("fileUrl", data.fileUrl(n), "fileName", n)).collect(Collectors.toList()));
    }
}
