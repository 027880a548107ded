package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Small helpers for reading and building Gson trees, and for the app's dd/MM/yyyy dates. */
final class Json {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;

    private Json() {
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], element(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonElement element(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(i -> a.add(element(i)));
        return a;
    }

    static JsonObject resultInfo(int result, String msgout) {
        return obj("ResultInfo", arr(List.of(obj("msgout", msgout, "result", result))));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> list.add(x.getAsJsonObject()));
        return list;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
        return list;
    }

    static boolean contains(JsonObject o, String key, Object value) {
        return strings(o, key).contains(String.valueOf(value));
    }

    static boolean same(JsonObject o, String key, String id) {
        return id != null && id.equals(str(o, key));
    }

    static String filter(String value) {
        return value == null || value.isEmpty() || value.equals("-1") || value.equals("0") ? null : value;
    }

    static LocalDate date(String s) {
        if (s == null || s.length() < 10) return null;
        try {
            LocalDate d = s.charAt(4) == '-' ? LocalDate.parse(s.substring(0, 10), ISO) : LocalDate.parse(s.substring(0, 10), DATE);
            return d.getYear() <= 1900 ? null : d;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean within(String value, LocalDate from, LocalDate to) {
        LocalDate d = date(value);
        if (d == null) return from == null && to == null;
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static String sortKey(String ddMMyyyy) {
        if (ddMMyyyy == null || ddMMyyyy.length() < 10) return "";
        return ddMMyyyy.substring(6, 10) + ddMMyyyy.substring(3, 5) + ddMMyyyy.substring(0, 2) + ddMMyyyy.substring(10);
    }

    static <T> List<T> page(List<T> list, int pageNo, int size) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }
}
