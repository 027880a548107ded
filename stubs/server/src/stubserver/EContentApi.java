package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Json.obj;
import static stubserver.Json.same;
import static stubserver.Json.str;

/** E-content for the signed-in parent's child: categories, sub-categories, entries with read state, detail. */
final class EContentApi {
    private final SchoolData data;

    EContentApi(SchoolData data) {
        this.data = data;
    }

    JsonElement getCategory(Call c) {
        return obj("category", Json.arr(data.all("econtentCategories").stream()
                .map(k -> obj("categoryId", Json.num(k, "id"), "categoryName", str(k, "name"), "logo", data.fileUrl(str(k, "logo"))))
                .collect(Collectors.toList())));
    }

    JsonElement getSubCategory(Call c) {
        return obj("subCategory", Json.arr(data.all("econtentSubCategories").stream()
                .filter(s -> same(s, "categoryId", c.str("categoryId")))
                .map(s -> obj("eContentTypeID", Json.num(s, "id"), "eContentType", str(s, "name"), "logo", data.fileUrl(str(s, "logo"))))
                .collect(Collectors.toList())));
    }

    JsonElement getList(Call c) {
        String studentId = c.studentId();
        List<JsonObject> rows = entries(c).stream()
                .filter(e -> same(e, "subCategoryId", c.str("subCategoryId")))
                .filter(e -> c.matches(data.byId("econtentSubCategories", "id", str(e, "subCategoryId")), "categoryId"))
                .sorted(Comparator.comparing((JsonObject e) -> Json.sortKey(str(e, "entryDate"))).reversed())
                .map(e -> {
                    JsonObject by = data.user(str(e, "uploadedBy"));
                    return obj("eContentID", Json.num(e, "id"), "title", str(e, "title"), "uploadbyImg", data.fileUrl(str(by, "image")),
                            "uploadBy", str(by, "name"), "entryDate", str(e, "entryDate"),
                            "readStatus", Json.contains(e, "readBy", studentId) ? 1 : 0);
                }).collect(Collectors.toList());
        return obj("list", Json.arr(rows));
    }

    JsonElement getDetail(Call c) {
        JsonObject e = entries(c).stream().filter(x -> same(x, "id", c.str("eContentId"))).findFirst().orElse(null);
        if (e == null) return obj("detail", Json.arr(List.of()), "files", Json.arr(List.of()));
        String studentId = c.studentId();
        if (studentId != null && !Json.contains(e, "readBy", studentId)) e.getAsJsonArray("readBy").add(Integer.parseInt(studentId));
        JsonObject by = data.user(str(e, "uploadedBy"));
        return obj("detail", Json.arr(List.of(obj("uploadBy", str(by, "name"), "uploadbyImg", data.fileUrl(str(by, "image")),
                        "title", str(e, "title"), "descriptionText", str(e, "description")))),
                "files", Json.arr(Json.strings(e, "files").stream().map(f -> obj("fullFileName", data.fileUrl(f))).collect(Collectors.toList())));
    }

    private List<JsonObject> entries(Call c) {
        JsonObject student = data.student(c.studentId());
        return data.all("econtent").stream().filter(e -> student != null && same(e, "classId", str(student, "classId"))).collect(Collectors.toList());
    }
}
