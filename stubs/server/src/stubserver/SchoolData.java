package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Json.objects;
import static stubserver.Json.same;
import static stubserver.Json.str;

/** The records of data.json in memory; "today", "today+N", "today-N" become dd/MM/yyyy at load. */
final class SchoolData {
    private static final Pattern RELATIVE_DATE = Pattern.compile("today(?:([+-])(\\d+))?");

    final JsonObject root;
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // authentication id -> user id
    String baseUrl = "";

    SchoolData(Path file) throws IOException {
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        resolveDates(root);
    }

    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String date = relativeDate(entry.getValue());
                if (date != null) entry.setValue(new JsonPrimitive(date));
                else resolveDates(entry.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String date = relativeDate(a.get(i));
                if (date != null) a.set(i, new JsonPrimitive(date));
                else resolveDates(a.get(i));
            }
        }
    }

    private static String relativeDate(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        Matcher m = RELATIVE_DATE.matcher(e.getAsString());
        if (!m.matches()) return null;
        int days = m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
        return LocalDate.now().plusDays(days).format(Json.DATE);
    }

    List<JsonObject> all(String table) {
        return objects(root, table);
    }

    JsonObject byId(String table, String idKey, String id) {
        return all(table).stream().filter(o -> same(o, idKey, id)).findFirst().orElse(null);
    }

    JsonObject user(String userId) {
        return byId("users", "userId", userId);
    }

    JsonObject student(String studentId) {
        return byId("students", "id", studentId);
    }

    JsonObject subject(String subjectId) {
        return byId("subjects", "id", subjectId);
    }

    JsonObject schoolClass(String classId) {
        return byId("classes", "id", classId);
    }

    String userName(String userId) {
        return str(user(userId), "name");
    }

    String subjectName(String subjectId) {
        return str(subject(subjectId), "name");
    }

    JsonObject classOfSection(String sectionId) {
        return all("classes").stream().filter(c -> objects(c, "sections").stream().anyMatch(s -> same(s, "id", sectionId))).findFirst().orElse(null);
    }

    String sectionName(String classId, String sectionId) {
        return objects(schoolClass(classId), "sections").stream()
                .filter(o -> same(o, "id", sectionId)).map(o -> str(o, "name")).findFirst().orElse(null);
    }

    String classSection(String classId, String sectionId) {
        return str(schoolClass(classId), "name") + "-" + sectionName(classId, sectionId);
    }

    List<JsonObject> studentsOf(String classId, String sectionId) {
        return all("students").stream()
                .filter(s -> same(s, "classId", classId) && (sectionId == null || same(s, "sectionId", sectionId)))
                .collect(Collectors.toList());
    }

    String fileUrl(String name) {
        return name == null ? null : baseUrl + "/files/" + name;
    }

    int nextId(String table, String idKey) {
        return all(table).stream().mapToInt(o -> Json.num(o, idKey)).max().orElse(0) + 1;
    }

    String openSession(JsonObject user) {
        String authenticationId = UUID.randomUUID().toString();
        sessions.put(authenticationId, str(user, "userId"));
        return authenticationId;
    }

    JsonObject sessionUser(String userId, String authenticationId) {
        String owner = authenticationId == null ? null : sessions.get(authenticationId);
        return owner != null && owner.equals(userId) ? user(userId) : null;
    }
}
