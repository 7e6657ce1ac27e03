/*
 * Stub server: the routes of the app's self-study area (banner, categories, book groups, books and
 * their lessons, the student's classes and their books, click-read pages, recordings and scores).
 * The click-read entitlement is the student's "evaluating" field: 0 (not entitled) in the seed
 * data, so the app's gate after five evaluations ("evaluatingNum") stays in force unless a test
 * sets it.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class SelfRoutes {

    private SelfRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/study/banner", request -> list(server.array("selfBanners")));

        server.route("api/study/category", request -> list(server.array("selfCategories")));

        server.route("api/study/books", request -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : server.array("selfBookGroups")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                group.add("data", books(server, "group", group.get("id").getAsString()));
                groups.add(group);
            }
            return list(groups);
        });

        // the books of a category or of a group
        server.route("api/study/booklist", request -> {
            JsonArray books = books(server, "category", request.get("id"));
            books.addAll(books(server, "group", request.get("id")));
            return list(books);
        });

        server.route("api/study/lessons", request -> {
            if (server.student(request.get("studentId")) == null) {
                return StubServer.unauthorized();
            }
            JsonObject book = find(server.array("selfBooks"), request.get("id"));
            if (book == null) {
                return StubServer.result(404, "没有该书本");
            }
            JsonObject data = brief(book);
            data.add("info", book.get("info"));
            JsonArray lessons = new JsonArray();
            for (JsonElement e : server.array("selfLessons")) {
                if (e.getAsJsonObject().get("book").getAsString().equals(book.get("id").getAsString())) {
                    lessons.add(brief(e.getAsJsonObject()));
                }
            }
            data.add("list", lessons);
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("data", data);
            return answer;
        });

        server.route("api/study/classes", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonArray classes = new JsonArray();
            for (JsonObject c : classesOf(server, student)) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                classes.add(item);
            }
            return list(classes);
        });

        server.route("api/study/classbooks", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonArray books = new JsonArray();
            for (JsonObject c : classesOf(server, student)) {
                if (c.get("id").getAsString().equals(request.get("classId"))) {
                    for (JsonElement id : c.getAsJsonArray("books")) {
                        books.add(brief(find(server.array("selfBooks"), id.getAsString())));
                    }
                }
            }
            return list(books);
        });

        // a lesson's pages for self-study; the app sends the student's id as "bookLessonId"
        server.route("api/listen/content", request -> {
            JsonObject student = server.student(request.get("bookLessonId"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonObject lesson = find(server.array("selfLessons"), request.get("phaseId"));
            if (lesson == null || lesson.getAsJsonArray("pages").size() == 0) {
                return StubServer.result(204, "该课暂无点读内容");
            }
            return list(pages(lesson, student, null));
        });

        // a click-read homework: its id is a lesson's
        server.route("api/listen/details", request -> {
            JsonObject lesson = find(server.array("selfLessons"), request.get("phaseId"));
            if (lesson == null) {
                return list(new JsonArray(), "没有内容");
            }
            return list(pages(lesson, null, null));
        });

        // the student's last submission of a click-read task, for review
        server.route("api/listen/answers", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonObject submission = null;
            for (JsonElement e : server.array("selfSubmissions")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("uid").equals(student.get("uid")) && s.get("taskId").getAsString().equals(request.get("paperId"))) {
                    submission = s;
                }
            }
            JsonObject lesson = find(server.array("selfLessons"), request.get("paperId"));
            if (submission == null || lesson == null) {
                return list(new JsonArray(), "没有内容");
            }
            return list(pages(lesson, student, submission.getAsJsonObject("pages")));
        });

        server.route("api/study/audio", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            if (request.files.isEmpty() || request.files.values().iterator().next().length == 0) {
                return StubServer.result(400, "录音为空");
            }
            String name = "self_" + student.get("uid").getAsString() + "_" + request.get("taskId") + "_"
                    + request.get("pageId") + "_" + request.get("index") + "_" + System.nanoTime() + ".wav";
            String url = server.putFile(name, "audio/wav", request.files.values().iterator().next());
            // the app keeps the recording under /swt/ of external storage, by the uploaded file's name
            String part = request.files.keySet().iterator().next();
            server.data().getAsJsonObject("selfRecordings").addProperty(url, "/swt/" + request.get(part + ".filename"));
            student.addProperty("evaluatingNum", count(student, "evaluatingNum") + 1);
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            Map<String, Object> answer = StubServer.result(200, "上传成功");
            answer.put("data", data);
            return answer;
        });

        // answers: {"<page id>": "<score>,<score>...;<url>,<url>..."}; the score is their mean
        server.route("api/study/submit", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonObject answers;
            try {
                answers = JsonParser.parseString(request.get("answers")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.result(400, "答案格式错误");
            }
            JsonObject pages = new JsonObject();
            int total = 0;
            int count = 0;
            for (Map.Entry<String, JsonElement> page : answers.entrySet()) {
                String[] parts = page.getValue().getAsString().split(";", -1);
                JsonObject stored = new JsonObject();
                JsonArray scores = new JsonArray();
                for (String score : parts[0].split(",")) {
                    int value = Integer.parseInt(score.trim());
                    if (value <= 0) {
                        return StubServer.result(400, "还有未完成的题目");
                    }
                    scores.add(value);
                    total += value;
                    count++;
                }
                JsonArray urls = new JsonArray();
                JsonArray paths = new JsonArray();
                for (String url : parts.length > 1 ? parts[1].split(",") : new String[0]) {
                    urls.add(url);
                    paths.add(server.data().getAsJsonObject("selfRecordings").get(url));
                }
                stored.add("scores", scores);
                stored.add("urls", urls);
                stored.add("paths", paths);
                pages.add(page.getKey(), stored);
            }
            if (count == 0) {
                return StubServer.result(400, "还有未完成的题目");
            }
            JsonObject submission = new JsonObject();
            submission.add("uid", student.get("uid"));
            submission.addProperty("taskId", request.get("taskId"));
            submission.addProperty("type", request.get("type"));
            submission.addProperty("score", total / count);
            submission.add("pages", pages);
            server.array("selfSubmissions").add(submission);
            JsonObject lesson = find(server.array("selfLessons"), request.get("taskId"));
            if (lesson != null) {
                MineRoutes.addRecord(server, student, "1", lesson.get("title").getAsString() + " 点读练习", lesson.get("img").getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("score", total / count);
            Map<String, Object> answer = StubServer.result(200, "提交成功");
            answer.put("data", data);
            return answer;
        });
    }

    private static Map<String, Object> list(JsonArray list) {
        return list(list, "ok");
    }

    private static Map<String, Object> list(JsonArray list, String message) {
        Map<String, Object> answer = StubServer.result(200, message);
        answer.put("list", list);
        return answer;
    }

    static JsonObject find(JsonArray array, String id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** id, title and image of a book or lesson. */
    private static JsonObject brief(JsonObject item) {
        JsonObject brief = new JsonObject();
        brief.add("id", item.get("id"));
        brief.add("title", item.get("title"));
        brief.add("img", item.get("img"));
        return brief;
    }

    private static JsonArray books(StubServer server, String field, String id) {
        JsonArray books = new JsonArray();
        for (JsonElement e : server.array("selfBooks")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) {
                books.add(brief(e.getAsJsonObject()));
            }
        }
        return books;
    }

    private static java.util.List<JsonObject> classesOf(StubServer server, JsonObject student) {
        java.util.List<JsonObject> classes = new java.util.ArrayList<>();
        for (JsonElement e : server.array("selfClasses")) {
            if (e.getAsJsonObject().getAsJsonArray("students").contains(student.get("uid"))) {
                classes.add(e.getAsJsonObject());
            }
        }
        return classes;
    }

    /**
     * A lesson's pages as the app reads them: each answer region with its corners in image
     * pixels; with a submission, the scores and recordings it holds.
     */
    private static JsonArray pages(JsonObject lesson, JsonObject student, JsonObject submitted) {
        JsonArray pages = new JsonArray();
        for (JsonElement e : lesson.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            JsonObject stored = submitted == null ? null : submitted.getAsJsonObject(page.get("id").getAsString());
            JsonObject out = new JsonObject();
            out.add("id", page.get("id"));
            out.add("img", page.get("img"));
            out.addProperty("evaluating", count(student, "evaluating"));
            out.addProperty("evaluatingNum", count(student, "evaluatingNum"));
            JsonObject imgInfo = new JsonObject();
            imgInfo.add("w", page.get("w"));
            imgInfo.add("h", page.get("h"));
            JsonArray answers = new JsonArray();
            int sum = 0;
            JsonArray regions = page.getAsJsonArray("answers");
            for (int i = 0; i < regions.size(); i++) {
                JsonObject region = regions.get(i).getAsJsonObject();
                JsonArray box = region.getAsJsonArray("box");
                JsonObject answer = new JsonObject();
                answer.add("english", region.get("en"));
                answer.add("china", region.get("cn"));
                answer.add("url", region.get("audio"));
                answer.addProperty("longOrShort", 0);
                answer.add("imgInfo", imgInfo);
                answer.add("point1", point(box.get(0), box.get(1)));
                answer.add("point2", point(box.get(2), box.get(3)));
                if (stored != null && i < stored.getAsJsonArray("scores").size()) {
                    int score = stored.getAsJsonArray("scores").get(i).getAsInt();
                    sum += score;
                    answer.addProperty("score", score);
                    if (i < stored.getAsJsonArray("urls").size()) {
                        answer.add("answerUrl", stored.getAsJsonArray("urls").get(i));
                        answer.add("userSoundsPath", stored.getAsJsonArray("paths").get(i));
                    }
                }
                answers.add(answer);
            }
            out.addProperty("score", answers.size() == 0 ? 0 : sum / answers.size());
            out.add("answer", answers);
            pages.add(out);
        }
        return pages;
    }

    /** A number the student object holds; 0 when it holds none. */
    private static int count(JsonObject student, String field) {
        return student == null || !student.has(field) ? 0 : student.get(field).getAsInt();
    }

    private static JsonObject point(JsonElement x, JsonElement y) {
        JsonObject point = new JsonObject();
        point.addProperty("x", x.getAsString());
        point.addProperty("y", y.getAsString());
        return point;
    }
}
