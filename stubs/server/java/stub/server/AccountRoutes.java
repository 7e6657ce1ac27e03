/*
 * Stub server: the routes of the app's account area (SMS codes, login, passwords, the online
 * report) and of the profile the new student completes.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        // phone + "/" + type -> the code sent last
        Map<String, String> codes = new HashMap<>();

        server.route("api/account/sms", request -> {
            String phone = request.get("phone");
            String type = request.get("type");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.result(400, "手机号格式不正确");
            }
            if ("2".equals(type) && byPhone(server, phone) == null) {
                return StubServer.result(404, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(phone + "/" + type, code);
            server.log("SMS to " + phone + ": " + code);
            return StubServer.result(200, "验证码已发送");
        });

        server.route("api/account/register", request -> {
            String phone = request.get("phone");
            String code = request.get("code");
            if (code == null || !code.equals(codes.get(phone + "/1"))) {
                return StubServer.result(400, "验证码错误");
            }
            codes.remove(phone + "/1");
            JsonObject student = byPhone(server, phone);
            if (student == null) {
                student = new JsonObject();
                student.addProperty("uid", String.valueOf(2000 + server.array("students").size()));
                student.addProperty("mobile", phone);
                student.addProperty("password", "");
                student.addProperty("username", "0");
                student.addProperty("englishName", "");
                student.addProperty("avatar", "");
                student.addProperty("school", "");
                student.addProperty("sex", "1");
                student.addProperty("birthday", "");
                server.array("students").add(student);
            }
            return loggedIn(server, student);
        });

        server.route("api/account/login", request -> {
            JsonObject student = byPhone(server, request.get("account"));
            if (student == null || student.get("password").getAsString().isEmpty()
                    || !student.get("password").getAsString().equals(request.get("password"))) {
                return StubServer.result(400, "账号或密码错误");
            }
            return loggedIn(server, student);
        });

        server.route("api/account/reset", request -> {
            String phone = request.get("phone");
            String code = request.get("code");
            JsonObject student = byPhone(server, phone);
            if (student == null || code == null || !code.equals(codes.get(phone + "/2"))) {
                return StubServer.result(400, "验证码错误");
            }
            String password = request.get("password");
            if (password == null || password.length() < 6) {
                return StubServer.result(400, "密码至少6位");
            }
            codes.remove(phone + "/2");
            student.addProperty("password", password);
            return StubServer.result(200, "密码重置成功");
        });

        server.route("api/user/password", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String password = request.get("password");
            if (password == null || password.length() < 6) {
                return StubServer.result(400, "密码至少6位");
            }
            student.addProperty("password", password);
            return StubServer.result(200, "密码修改成功");
        });

        server.route("api/account/online", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            student.addProperty("lastOnline", System.currentTimeMillis());
            return StubServer.result(200, "ok");
        });

        server.route("api/user/profile", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String username = request.get("username");
            if (username == null || username.trim().isEmpty() || "0".equals(username)) {
                return StubServer.result(400, "请填写姓名");
            }
            student.addProperty("username", username);
            for (String field : new String[]{"englishName", "sex", "birthday"}) {
                if (request.get(field) != null) {
                    student.addProperty(field, request.get(field));
                }
            }
            return StubServer.result(200, "保存成功");
        });

        server.route("api/user/avatar", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            if (request.files.isEmpty()) {
                return StubServer.result(400, "请选择头像");
            }
            byte[] image = request.files.values().iterator().next();
            String url = server.putFile("avatar_" + student.get("uid").getAsString() + "_" + System.nanoTime() + ".png",
                    "image/png", image);
            student.addProperty("avatar", url);
            Map<String, Object> answer = StubServer.result(200, "头像上传成功");
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("avatar", url);
            answer.put("userInfo", userInfo);
            return answer;
        });
    }

    static JsonObject byPhone(StubServer server, String phone) {
        for (JsonElement e : server.array("students")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The answer to a successful login: the student's profile with a new token. */
    private static Object loggedIn(StubServer server, JsonObject student) throws Exception {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"uid", "username", "englishName", "avatar", "school", "mobile", "sex",
                "birthday", "groupId", "sid"}) {
            if (student.has(field)) {
                profile.add(field, student.get(field));
            }
        }
        profile.addProperty("token", server.issueToken(student.get("uid").getAsString()));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("message", "登录成功");
        res.put("student", profile);
        Map<String, Object> answer = StubServer.result(200, "登录成功");
        answer.put("res", res);
        return answer;
    }
}
