/*
 * Stub server: the routes of the app's mine area (profile edits, study records, latest first and
 * added as papers and click-read lessons are submitted, joining a class by its code, feedback).
 * The profile itself (api/user/info) and the avatar upload are answered by other areas' routes.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    /** Adds a study record of the student's: type "1" self-study, "2" homework. */
    static void addRecord(StubServer server, JsonObject student, String type, String title, String img) {
        JsonObject record = new JsonObject();
        record.add("uid", student.get("uid"));
        record.addProperty("type", type);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.addProperty("title", title);
        record.addProperty("img", img);
        server.array("records").add(record);
    }

    static void register(StubServer server) {
        server.route("api/user/username", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String value = request.get("value");
            if (value == null || value.trim().isEmpty() || "0".equals(value)) {
                return StubServer.result(400, "姓名不能为空");
            }
            String old = student.get("username").getAsString();
            if (!old.isEmpty() && !"0".equals(old)) {
                return StubServer.result(400, "姓名已设置，不能修改");
            }
            return changed(student, "username", value.trim());
        });

        server.route("api/user/englishName", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String value = request.get("value");
            if (value == null || value.trim().isEmpty()) {
                return StubServer.result(400, "英文名不能为空");
            }
            return changed(student, "englishName", value.trim());
        });

        server.route("api/user/birthday", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String value = request.get("value");
            if (value == null || !value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return StubServer.result(400, "生日格式不正确");
            }
            return changed(student, "birthday", value);
        });

        server.route("api/user/sex", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String value = request.get("value");
            if (!"0".equals(value) && !"1".equals(value)) {
                return StubServer.result(400, "性别不正确");
            }
            return changed(student, "sex", value);
        });

        server.route("api/user/records", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : DiscoverRoutes.latestFirst(server.array("records"))) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("uid").getAsString().equals(student.get("uid").getAsString())
                        && record.get("type").getAsString().equals(request.get("type"))) {
                    list.add(record);
                }
            }
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("list", list);
            return answer;
        });

        server.route("api/class/join", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String code = request.get("code");
            for (JsonElement e : server.array("classes")) {
                JsonObject clazz = e.getAsJsonObject();
                if (clazz.has("joinCode") && clazz.get("joinCode").getAsString().equalsIgnoreCase(code)) {
                    JsonArray students = clazz.getAsJsonArray("students");
                    if (students.contains(student.get("uid"))) {
                        return StubServer.result(400, "你已在该班级中");
                    }
                    students.add(student.get("uid"));
                    server.log(student.get("uid").getAsString() + " joined class " + clazz.get("id").getAsString());
                    return StubServer.result(200, "加入班级成功");
                }
            }
            return StubServer.result(400, "班级码不存在");
        });

        server.route("api/feedback/submit", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String content = request.get("content");
            String phone = request.get("phone");
            if (content == null || content.trim().isEmpty()) {
                return StubServer.result(400, "内容不能为空");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.result(400, "手机号格式不正确");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("uid", student.get("uid"));
            feedback.addProperty("content", content);
            feedback.addProperty("phone", phone);
            if (!request.files.isEmpty()) {
                byte[] image = request.files.values().iterator().next();
                feedback.addProperty("image", server.putFile("feedback_" + System.nanoTime() + ".png", "image/png", image));
            }
            server.array("feedback").add(feedback);
            return StubServer.result(200, "提交成功，感谢您的反馈");
        });
    }

    /** Stores a profile field and answers as the app reads it: the message and the avatar. */
    private static Map<String, Object> changed(JsonObject student, String field, String value) {
        student.addProperty(field, value);
        Map<String, Object> answer = StubServer.result(200, "修改成功");
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("avatar", student.get("avatar").getAsString());
        answer.put("userInfo", userInfo);
        return answer;
    }
}
