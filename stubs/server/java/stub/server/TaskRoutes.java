/*
 * Stub server: the routes of the app's task area (homework). Classes ("classes") hold students;
 * papers ("papers") belong to a class and have a closing time; a paper is either a set of
 * questions of types 1-7 with right answers, or a click-read task (listenRead 1) whose id is a
 * self-study lesson's. A student's paper is done once submitted ("submissions", or for click-read
 * the self-study area's "selfSubmissions"), otherwise timed out after its closing time, otherwise
 * pending. Submitted answers are scored against the right ones. Also the student's profile and
 * daily practice page.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class TaskRoutes {

    static final int DONE = 1;
    static final int PENDING = 2;
    static final int TIMED_OUT = 3;

    private TaskRoutes() {
    }

    static void register(StubServer server) {
        // the daily practice page of the student whose id it is given, recorded like discover's
        server.route("SchoolApi/Practice/practice", request -> server.student(request.get("id")) == null
                ? StubServer.unauthorized() : DiscoverRoutes.page(server.data().getAsJsonObject("practice")));

        server.route("api/user/info", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"username", "englishName", "sex", "birthday", "mobile", "avatar"}) {
                info.add(field, student.get(field));
            }
            int stars = 0;
            int excellent = 0;
            for (JsonElement e : server.array("papers")) {
                JsonObject s = submission(server, student, e.getAsJsonObject().get("id").getAsString());
                if (s != null) {
                    stars += s.get("score").getAsInt() / 20;
                    excellent += s.get("score").getAsInt() >= 90 ? 1 : 0;
                }
            }
            info.addProperty("time", student.has("time") ? student.get("time").getAsString() : "0");
            info.addProperty("stars", String.valueOf(stars));
            info.addProperty("excellent", String.valueOf(excellent));
            JsonArray schools = new JsonArray();
            for (JsonObject c : classesOf(server, student)) {
                JsonObject school = new JsonObject();
                school.add("schoolName", c.get("schoolName"));
                school.add("className", c.get("name"));
                school.add("teacherName", c.get("teacherName"));
                schools.add(school);
            }
            info.add("school", schools);
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("info", info);
            return answer;
        });

        // every class of the student with all its papers; type "0" asks for all
        server.route("api/paper/list", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            return groups(server, student, -1, 0);
        });

        // "my evaluations": question papers; type 1 done ones, 2 the others
        server.route("api/paper/question", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            return groups(server, student, 0, Integer.parseInt(request.get("type")));
        });

        // "listening training": click-read tasks; type 1 done ones, 2 the others
        server.route("api/paper/listen", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            return groups(server, student, 1, Integer.parseInt(request.get("type")));
        });

        // one class's papers whose state (isAnswer) is the type: 1 done, 2 pending
        server.route("api/paper/all", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            String type = request.get("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : classesOf(server, student)) {
                if (c.get("id").getAsString().equals(request.get("classId"))) {
                    JsonObject group = group(server, student, c, -1, 0);
                    JsonArray papers = new JsonArray();
                    for (JsonElement p : group.getAsJsonArray("list")) {
                        if (p.getAsJsonObject().get("isAnswer").getAsString().equals(type)) {
                            papers.add(p);
                        }
                    }
                    group.add("list", papers);
                    list.add(group);
                }
            }
            if (list.isEmpty()) {
                return StubServer.result(404, "没有找到该班级");
            }
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("list", list);
            return answer;
        });

        // the questions of a paper to answer, without the right answers
        server.route("api/paper/details", request -> {
            JsonObject paper = SelfRoutes.find(server.array("papers"), request.get("paperId"));
            if (paper == null || !paper.has("questions")) {
                return StubServer.result(404, "作业不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject question = e.getAsJsonObject().deepCopy();
                question.remove("answer");
                list.add(question);
            }
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("list", list);
            return answer;
        });

        // answers: {"<question id>": "<letter>"}; every question must be answered
        server.route("api/paper/save", request -> {
            JsonObject student = server.student(request.get("token"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonObject paper = SelfRoutes.find(server.array("papers"), request.get("paperId"));
            if (paper == null || !paper.has("questions")) {
                return StubServer.result(404, "作业不存在");
            }
            int state = state(server, student, paper);
            if (state == DONE) {
                return StubServer.result(400, "作业已提交");
            }
            if (state == TIMED_OUT) {
                return StubServer.result(400, "作业已超时");
            }
            JsonObject answers;
            try {
                answers = JsonParser.parseString(request.get("answers")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.result(400, "答案格式错误");
            }
            JsonArray questions = paper.getAsJsonArray("questions");
            int right = 0;
            for (JsonElement e : questions) {
                JsonObject question = e.getAsJsonObject();
                JsonElement given = answers.get(question.get("id").getAsString());
                if (given == null) {
                    return StubServer.result(400, "还有未完成的题目");
                }
                right += given.getAsString().equals(question.get("answer").getAsString()) ? 1 : 0;
            }
            int score = Math.round(right * 100f / questions.size());
            JsonObject submission = new JsonObject();
            submission.add("uid", student.get("uid"));
            submission.add("paperId", paper.get("id"));
            submission.add("answers", answers);
            submission.addProperty("score", score);
            server.array("submissions").add(submission);
            MineRoutes.addRecord(server, student, "2", paper.get("title").getAsString(), StubServer.FILES_URL + "record_task_1.png");
            server.log(student.get("uid").getAsString() + " scored " + score + " on paper " + paper.get("id").getAsString());
            return StubServer.result(200, "提交成功，得分" + score);
        });

        // the student's answers of a paper, each with the right answer and whether it is right
        server.route("api/paper/answers", request -> {
            JsonObject student = server.student(request.get("id"));
            if (student == null) {
                return StubServer.unauthorized();
            }
            JsonObject paper = SelfRoutes.find(server.array("papers"), request.get("paperId"));
            JsonObject submission = paper == null ? null : submission(server, student, paper.get("id").getAsString());
            if (submission == null || !submission.has("answers")) {
                return StubServer.result(404, "还没有提交该作业");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject question = e.getAsJsonObject().deepCopy();
                String given = submission.getAsJsonObject("answers").get(question.get("id").getAsString()).getAsString();
                question.addProperty("studentAnswer", given);
                question.addProperty("isRight", given.equals(question.get("answer").getAsString()) ? "1" : "2");
                list.add(question);
            }
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("list", list);
            return answer;
        });
    }

    /**
     * The student's classes as groups of papers: listenRead -1 for both kinds, type 0 for every
     * state, 1 for done papers, 2 for the others.
     */
    private static Map<String, Object> groups(StubServer server, JsonObject student, int listenRead, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : classesOf(server, student)) {
            list.add(group(server, student, c, listenRead, type));
        }
        Map<String, Object> answer = StubServer.result(200, "ok");
        answer.put("list", list);
        return answer;
    }

    private static JsonObject group(StubServer server, JsonObject student, JsonObject c, int listenRead, int type) {
        JsonObject group = new JsonObject();
        group.add("name", c.get("name"));
        group.add("cid", c.get("id"));
        JsonArray papers = new JsonArray();
        for (JsonElement e : server.array("papers")) {
            JsonObject paper = e.getAsJsonObject();
            if (!paper.get("cid").equals(c.get("id"))
                    || listenRead >= 0 && paper.get("listenRead").getAsInt() != listenRead) {
                continue;
            }
            int state = state(server, student, paper);
            if (type == 0 || type == DONE && state == DONE || type == PENDING && state != DONE) {
                papers.add(task(server, student, paper, state));
            }
        }
        group.add("list", papers);
        return group;
    }

    /** A paper as the app's TaskModel reads it. */
    private static JsonObject task(StubServer server, JsonObject student, JsonObject paper, int state) {
        JsonObject submission = submission(server, student, paper.get("id").getAsString());
        String total = paper.has("questions") ? String.valueOf(paper.getAsJsonArray("questions").size())
                : paper.get("totalNum").getAsString();
        JsonObject task = new JsonObject();
        task.add("id", paper.get("id"));
        task.add("title", paper.get("title"));
        task.addProperty("isAnswer", state);
        task.add("listenRead", paper.get("listenRead"));
        task.addProperty("completeNum", state == DONE ? total : "0");
        task.addProperty("totalNum", total);
        task.addProperty("isCorrect", submission == null ? 0 : 1);
        task.addProperty("studentScore", submission == null ? 0 : submission.get("score").getAsInt());
        task.add("closingTime", paper.get("closingTime"));
        return task;
    }

    static int state(StubServer server, JsonObject student, JsonObject paper) {
        if (submission(server, student, paper.get("id").getAsString()) != null) {
            return DONE;
        }
        try {
            Date closing = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(paper.get("closingTime").getAsString());
            return closing.before(new Date()) ? TIMED_OUT : PENDING;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The student's submission of a paper, or of a click-read task in the self-study area. */
    private static JsonObject submission(StubServer server, JsonObject student, String paperId) {
        JsonObject found = null;
        for (JsonElement e : server.array("submissions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uid").equals(student.get("uid")) && s.get("paperId").getAsString().equals(paperId)) {
                found = s;
            }
        }
        for (JsonElement e : server.array("selfSubmissions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uid").equals(student.get("uid")) && s.get("taskId").getAsString().equals(paperId)) {
                found = s;
            }
        }
        return found;
    }

    private static List<JsonObject> classesOf(StubServer server, JsonObject student) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement e : server.array("classes")) {
            if (e.getAsJsonObject().getAsJsonArray("students").contains(student.get("uid"))) {
                classes.add(e.getAsJsonObject());
            }
        }
        return classes;
    }
}
