package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
