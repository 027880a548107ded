package stubserver;

import com.google.gson.JsonObject;

/** One request: its JSON body and the signed-in user (null for sign-in). */
final class Call {
    final JsonObject body;
    final JsonObject user;

    Call(JsonObject body, JsonObject user) {
        this.body = body;
        this.user = user;
    }

    String str(String key) {
        return Json.str(body, key);
    }

    int num(String key) {
        return Json.num(body, key);
    }

    String filter(String key) {
        return Json.filter(str(key));
    }

    boolean matches(JsonObject record, String key) {
        String wanted = filter(key);
        return wanted == null || Json.same(record, key, wanted);
    }

    String userId() {
        return Json.str(user, "userId");
    }

    boolean isParent() {
        return "Parents".equals(Json.str(user, "userType"));
    }

    String studentId() {
        String child = Json.str(user, "studentId");
        return child != null ? child : str("studentId");
    }
}
