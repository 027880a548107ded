package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Json.obj;
import static stubserver.Json.str;

/** A teacher's classes and a class's students. */
final class ClassApi {
    private final SchoolData data;

    ClassApi(SchoolData data) {
        this.data = data;
    }

    JsonElement fetchClasses(Call c) {
        List<JsonObject> rows = Json.strings(c.user, "sectionIds").stream().map(sectionId -> {
            JsonObject schoolClass = data.classOfSection(sectionId);
            return obj("ClassId", Json.num(schoolClass, "id"), "ClassName", str(schoolClass, "name"),
                    "SectionId", Integer.parseInt(sectionId), "SectionName", data.sectionName(str(schoolClass, "id"), sectionId));
        }).collect(Collectors.toList());
        return obj("Table", Json.arr(rows));
    }

    JsonElement fetchStudents(Call c) {
        List<JsonObject> rows = data.studentsOf(c.str("classId"), c.str("sectionId")).stream().map(s -> obj(
                "Address", str(s, "address"), "AdmissionNo", str(s, "admissionNo"),
                "ClassSection", data.classSection(str(s, "classId"), str(s, "sectionId")),
                "DateofAdmission", str(s, "dateOfAdmission"), "DateofJoining", str(s, "dateOfJoining"),
                "FatherImage", data.fileUrl(str(s, "fatherImage")), "FatherMobileNo", str(s, "fatherMobileNo"), "FatherName", str(s, "fatherName"),
                "MotherImage", data.fileUrl(str(s, "motherImage")), "MotherMobileNo", str(s, "motherMobileNo"), "MotherName", str(s, "motherName"),
                "StudentId", Json.num(s, "id"), "StudentImage", data.fileUrl(str(s, "image")), "StudentName", str(s, "name")
        )).collect(Collectors.toList());
        return obj("Table", Json.arr(rows));
    }
}
