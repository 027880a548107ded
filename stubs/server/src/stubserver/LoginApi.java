package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Json.obj;
import static stubserver.Json.str;

/** Sign-in, the check of a stored session, and device registration. */
final class LoginApi {
    private final SchoolData data;

    LoginApi(SchoolData data) {
        this.data = data;
    }

    JsonElement login(Call c) {
        JsonObject user = data.all("users").stream()
                .filter(u -> Json.same(u, "username", c.str("username")) && Json.same(u, "password", c.str("password")))
                .findFirst().orElse(null);
        if (user == null) return obj("Message", "Invalid username or password");
        return loginModel(user, data.openSession(user));
    }

    JsonElement verifyUser(Call c) {
        return loginModel(c.user, c.str("authenticationId"));
    }

    JsonElement registerDevice(Call c) {
        JsonObject user = data.sessionUser(c.str("loginId"), c.str("authenticationId"));
        if (user == null) {
            JsonObject named = data.byId("users", "username", c.str("loginId"));
            user = data.sessionUser(str(named, "userId"), c.str("authenticationId"));
        }
        if (user == null) throw new ApiError(401, "Session expired");
        String token = c.str("tokenId");
        if (!user.has("deviceTokens")) user.add("deviceTokens", new JsonArray());
        if (token != null && !token.isEmpty() && !Json.contains(user, "deviceTokens", token)) {
            user.getAsJsonArray("deviceTokens").add(token);
        }
        return Json.resultInfo(1, "Device registered for " + str(user, "name"));
    }

    private JsonObject loginModel(JsonObject user, String authenticationId) {
        String studentId = str(user, "studentId");
        return obj("UserId", str(user, "userId"), "AuthenticationId", authenticationId,
                "SchoolId", str(data.root.getAsJsonObject("school"), "SchoolId"),
                "StudentId", studentId == null ? "0" : studentId, "UserType", str(user, "userType"), "Name", str(user, "name"));
    }
}
