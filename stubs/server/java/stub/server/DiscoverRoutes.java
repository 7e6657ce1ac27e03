/*
 * Stub server: the routes of the app's discover area. Notices (latest first), news pages of
 * NEWS_PAGE_SIZE with the number of pages as "totalNum", the news items' own web pages (served
 * under /files/, made from the data: an article, or a practice page whose sentences the app
 * records through its "taskOnline" bridge), uploaded recordings kept and served back with their
 * sort, and the submitted answers saved.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DiscoverRoutes {

    static final int NEWS_PAGE_SIZE = 5;

    private DiscoverRoutes() {
    }

    static void register(StubServer server) {
        for (JsonElement e : server.array("news")) {
            JsonObject news = e.getAsJsonObject();
            String url = news.get("url").getAsString();
            server.putFile(url.substring(url.lastIndexOf('/') + 1), "text/html; charset=utf-8",
                    page(news).getBytes(StandardCharsets.UTF_8));
        }

        server.route("api/discover/notices", request -> {
            if (server.student(request.get("token")) == null) {
                return StubServer.unauthorized();
            }
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("list", latestFirst(server.array("notices")));
            return answer;
        });

        server.route("api/discover/news", request -> {
            int page = Integer.parseInt(request.get("page"));
            List<JsonElement> all = latestFirst(server.array("news"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalNum", (all.size() + NEWS_PAGE_SIZE - 1) / NEWS_PAGE_SIZE);
            int from = Math.min((page - 1) * NEWS_PAGE_SIZE, all.size());
            result.put("list", all.subList(from, Math.min(from + NEWS_PAGE_SIZE, all.size())));
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("result", result);
            return answer;
        });

        server.route("api/discover/saveAudio", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            byte[] audio = request.files.isEmpty() ? null : request.files.values().iterator().next();
            if (audio == null || audio.length == 0) {
                return StubServer.result(400, "没有收到录音");
            }
            String uid = student.get("uid").getAsString();
            int sort = Integer.parseInt(request.get("sort"));
            JsonArray audios = server.array("discoverAudios");
            String url = server.putFile("discover_" + uid + "_" + sort + "_" + audios.size() + ".wav", "audio/wav", audio);
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            record.addProperty("sort", sort);
            record.addProperty("type", request.get("type"));
            record.addProperty("text", request.get("text"));
            record.addProperty("url", url);
            audios.add(record);
            server.log("discover audio of " + uid + " sort " + sort + ": " + url);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sort", sort);
            data.put("url", url);
            Map<String, Object> answer = StubServer.result(200, "上传成功");
            answer.put("data", data);
            return answer;
        });

        server.route("api/discover/saveNote", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String uid = student.get("uid").getAsString();
            JsonArray answers = JsonParser.parseString(request.get("answers")).getAsJsonArray();
            if (answers.size() == 0) {
                return StubServer.result(400, "请先录音再提交");
            }
            for (JsonElement a : answers) {
                JsonElement audio = a.getAsJsonObject().get("answer_audio");
                if (audio == null || !uploadedBy(server, uid, audio.getAsString())) {
                    return StubServer.result(400, "第" + a.getAsJsonObject().get("sort").getAsString() + "句的录音没有上传");
                }
            }
            JsonObject note = new JsonObject();
            note.addProperty("uid", uid);
            note.addProperty("type", request.get("type"));
            note.addProperty("text", request.get("text"));
            note.add("answers", answers);
            server.array("discoverNotes").add(note);
            server.log("discover answers of " + uid + ": " + answers);
            return StubServer.result(200, "提交成功");
        });
    }

    private static boolean uploadedBy(StubServer server, String uid, String url) {
        for (JsonElement e : server.array("discoverAudios")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid) && record.get("url").getAsString().equals(url)) {
                return true;
            }
        }
        return false;
    }

    /** The items sorted by "createTime" (yyyy-MM-dd HH:mm), latest first. */
    static List<JsonElement> latestFirst(JsonArray items) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return list;
    }

    /**
     * A news item's page: its "content", or for a practice page its "sentences", each with record,
     * stop and replay buttons calling the app's bridge, and a submit button. The app calls back
     * stopRecord(), stopRepeat() and cancelSubmit().
     */
    static String page(JsonObject news) {
        String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>" + news.get("title").getAsString() + "</h3>";
        if (!news.has("sentences")) {
            return head + "<p>" + news.get("content").getAsString() + "</p></body></html>";
        }
        return head + "<div id=\"list\"></div><button id=\"submit\" onclick=\"taskOnline.submit('')\">提交</button>"
                + "<p id=\"state\"></p><script>\n"
                + "var sentences = " + news.get("sentences") + ";\n"
                + "sentences.forEach(function (text, sort) {\n"
                + "  var p = document.createElement('p');\n"
                + "  p.innerHTML = text + ' <button onclick=\"taskOnline.record(' + sort + ', sentences[' + sort + '], \\'improve\\')\">录音</button>'\n"
                + "    + ' <button onclick=\"taskOnline.stop()\">停止</button>'\n"
                + "    + ' <button onclick=\"taskOnline.repeat(' + sort + ')\">回放</button>';\n"
                + "  document.getElementById('list').appendChild(p);\n"
                + "});\n"
                + "function state(text) { document.getElementById('state').innerText = text; }\n"
                + "function stopRecord() { state('录音结束'); }\n"
                + "function stopRepeat() { state('回放结束'); }\n"
                + "function cancelSubmit() { document.getElementById('submit').disabled = true; state('已提交'); }\n"
                + "</script></body></html>";
    }
}
