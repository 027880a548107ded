/*
 * Stand-in for the school's server, so that the app can be run and tested on this machine.
 *
 * It loads the school's records from stubs/server/data.json (relative to the working directory, or
 * the file named by the system property essms.serverData) into memory. Every call of the app is
 * POST /api/<endpoint> with a JSON body; the answer is JSON computed from the records and the
 * request, and saves, uploads and deletes change the records for later calls (a restart reloads the
 * file). Sign-in issues an authentication id, which every other call must bring with its user id.
 * GET /files/<name> serves the files that the records or an upload name.
 *
 * Run: java -cp <classes>:<gson jar> stubserver.SchoolServer [port]   (default 8080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Json.obj;

public final class SchoolServer {
    private interface Endpoint {
        JsonElement handle(Call call);
    }

    private static final Set<String> PUBLIC = Set.of("login", "registerDevice", "getSessions", "getStreams", "getClasses",
            "getSections", "getBinderSubjects", "getSubjectByStudent", "getDiaryTopics");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final SchoolData data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private SchoolServer(HttpServer http, SchoolData data) {
        this.http = http;
        this.data = data;
        LoginApi login = new LoginApi(data);
        endpoints.put("login", login::login);
        endpoints.put("verifyUser", login::verifyUser);
        endpoints.put("registerDevice", login::registerDevice);
        ClassApi classes = new ClassApi(data);
        endpoints.put("fetchClasses", classes::fetchClasses);
        endpoints.put("fetchStudents", classes::fetchStudents);
        DiaryApi diary = new DiaryApi(data);
        endpoints.put("getDiaries", diary::getDiaries);
        endpoints.put("fetchStudentsForDiary", diary::fetchStudentsForDiary);
        endpoints.put("getDiaryDetail", diary::getDiaryDetail);
        endpoints.put("uploadDiary", diary::uploadDiary);
        endpoints.put("getStudentTeachers", diary::getStudentTeachers);
        endpoints.put("uploadStudentDiary", diary::uploadStudentDiary);
        OnlineClassApi online = new OnlineClassApi(data);
        endpoints.put("getOnlineClassSubjects", online::getOnlineClassSubjects);
        endpoints.put("fetchOnlineClassesForTeacher", online::fetchOnlineClassesForTeacher);
        endpoints.put("deleteOnlineClass", online::deleteOnlineClass);
        endpoints.put("getOnlineClassDetail", online::getOnlineClassDetail);
        endpoints.put("updateInStatus", online::updateInStatus);
        endpoints.put("getOnlineClasses", online::getOnlineClasses);
        endpoints.put("addOnlineClass", online::addOnlineClass);
        endpoints.put("getOnlineClassStudentData", online::getOnlineClassStudentData);
        EContentApi eContent = new EContentApi(data);
        endpoints.put("getCategory", eContent::getCategory);
        endpoints.put("getSubCategory", eContent::getSubCategory);
        endpoints.put("getList", eContent::getList);
        endpoints.put("getDetail", eContent::getDetail);
        StudyApi study = new StudyApi(data);
        endpoints.put("getHomeWork", study::getHomeWork);
        endpoints.put("getSubjects", study::getSubjects);
        endpoints.put("getSubjectDetail", study::getSubjectDetail);
        endpoints.put("getTopics", study::getTopics);
        BinderApi binder = new BinderApi(data);
        endpoints.put("getSessions", binder::getSessions);
        endpoints.put("getStreams", binder::getStreams);
        endpoints.put("getClasses", binder::getClasses);
        endpoints.put("getSections", binder::getSections);
        endpoints.put("getBinderSubjects", binder::getBinderSubjects);
        endpoints.put("getSubjectByStudent", binder::getSubjectByStudent);
        endpoints.put("getDiaryTopics", binder::getDiaryTopics);
        endpoints.put("getNotifications", c -> Json.arr(data.all("notifications").stream().filter(n -> Json.same(n, "userId", c.userId())).collect(Collectors.toList())));
        AcademicApi academic = new AcademicApi(data);
        endpoints.put("getAcademicContentStudentDetail", academic::getAcademicContentStudentDetail);
        endpoints.put("saveAcademicContentStudentDetail", academic::saveAcademicContentStudentDetail);
        endpoints.put("addAcademicContentFile", academic::addAcademicContentFile);
        endpoints.put("deleteAcademicContentFile", academic::deleteAcademicContentFile);
        endpoints.put("getStudentAcademicContents", academic::getStudentAcademicContents);
        endpoints.put("getStudentAcademicContentDetail", academic::getStudentAcademicContentDetail);
    }

    public static SchoolServer start(int port) {
        try {
            String file = System.getProperty("essms.serverData", "stubs/server/data.json");
            SchoolData data = new SchoolData(Path.of(file));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            SchoolServer server = new SchoolServer(http, data);
            data.baseUrl = server.baseUrl();
            http.createContext("/api/", server::api);
            http.createContext("/files/", server::file);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Endpoint endpoint = endpoints.get(name);
        int status = 200;
        JsonElement answer;
        try {
            if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
                throw new ApiError(404, "Unknown endpoint");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (data) {
                String authenticationId = body.has("authenticationId") ? Json.str(body, "authenticationId") : Json.str(body, "authId");
                JsonObject user = data.sessionUser(Json.str(body, "userId"), authenticationId);
                if (user == null && !PUBLIC.contains(name)) throw new ApiError(401, "Session expired");
                answer = endpoint.handle(new Call(body, user));
            }
        } catch (ApiError e) {
            status = e.status;
            answer = obj("Message", e.getMessage());
        } catch (JsonParseException | IllegalStateException e) {
            status = 400;
            answer = obj("Message", "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = obj("Message", e.toString());
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        String type = URLConnection.guessContentTypeFromName(name);
        synchronized (data) {
            bytes = data.uploads.get(name);
            if (bytes == null && !name.isEmpty() && data.root.toString().contains("\"" + name + "\"")) {
                bytes = ("<html><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (bytes == null) {
            send(exchange, 404, "application/json; charset=utf-8", GSON.toJson(obj("Message", "File not found")).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
