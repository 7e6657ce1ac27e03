/*
 * Stub server: a small stand-in for the school's server, which cannot be had here. It answers
 * every endpoint of the app's api/service interfaces on data kept in memory, seeded from
 * stubs/server/data.json, and does the real work (passwords, SMS codes, tokens, scoring, records).
 * Each area of the app has its routes in one class of this package.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** The address the app's setting R.string.server_url names. */
    public static final int PORT = 8089;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";
    /** Where the server's files are served (by FileServer). */
    public static final String FILES_URL = "http://127.0.0.1:" + (PORT + 1) + "/files/";

    /** The key the app decrypts its token with. */
    static final String TOKEN_KEY = "TOKEN_KEY_16BYTE";

    static final File DATA_FILE = new File(System.getProperty("stub.data", "stubs/server/data.json"));

    /** One endpoint: answers a request with an object that is sent as JSON, raw bytes or an HTML page. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final PrintStream log;
    private JsonObject data;
    private HttpServer http;
    private FileServer fileServer;

    public StubServer() {
        this(System.out);
    }

    public StubServer(PrintStream log) {
        this.log = log;
        reset();
    }

    /** Loads the seed data again and forgets every token, file and route state. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(DATA_FILE.toPath()), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("${base}files/", FILES_URL).replace("${base}", BASE_URL)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE.getAbsolutePath(), e);
        }
        tokens.clear();
        files.clear();
        fileTypes.clear();
        routes.clear();
        Media.register(this);
        AccountRoutes.register(this);
        TaskRoutes.register(this);
        SelfRoutes.register(this);
        DiscoverRoutes.register(this);
        MineRoutes.register(this);
        UpdateRoutes.register(this);
    }

    public synchronized StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.start();
        fileServer = new FileServer(PORT + 1, name -> files.containsKey(name) ? new Object[]{files.get(name), fileTypes.get(name)} : null);
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            try {
                fileServer.stop();
            } catch (IOException e) {
                log(e.toString());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start();
        System.out.println("stub server on " + BASE_URL);
    }

    // ---- what the routes use ----

    /** The seed data, changed in place by the routes. */
    public JsonObject data() {
        return data;
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void log(String line) {
        log.println("[stub server] " + line);
    }

    /** Keeps bytes as the file name and answers the URL the app loads them from. */
    public String putFile(String name, String contentType, byte[] bytes) {
        files.put(name, bytes);
        fileTypes.put(name, contentType);
        return FILES_URL + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** A new session for the student: answers the token that the app sends back. */
    public String session(String uid) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, uid);
        return token;
    }

    /** A new session for the student, as the login answer carries it: encrypted for the app. */
    public String issueToken(String uid) throws Exception {
        String token = session(uid);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TOKEN_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = token + "|" + System.currentTimeMillis();
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public void revokeTokens() {
        tokens.clear();
    }

    /**
     * The student a request speaks for: the value is a token this server issued or, as several
     * screens send it in the token's place, a student's id. Null when it is neither.
     */
    public JsonObject student(String tokenOrId) {
        if (tokenOrId == null) {
            return null;
        }
        String uid = tokens.getOrDefault(tokenOrId, tokenOrId);
        for (JsonElement e : array("students")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static Map<String, Object> result(int code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("result", message);
        map.put("message", message);
        return map;
    }

    /** The answer to a request whose token (or id) the server does not know. */
    public static Map<String, Object> unauthorized() {
        return result(401, "登录已失效，请重新登录");
    }

    // ---- HTTP ----

    /** A request's form fields and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            return fields.get(name);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        try {
            Request request = new Request(path);
            parseQuery(exchange.getRequestURI().getRawQuery(), request);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, request);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), request);
            }
            Route route = routes.get(path);
            if (route == null) {
                log("404 " + path);
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route.handle(request);
            }
            log(path + " " + request.fields + " -> " + (answer instanceof byte[] ? "bytes" : answer instanceof String ? "page" : gson.toJson(answer)));
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace(log);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Request request) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.fields.put(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String type, Request request) {
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headers.replaceFirst("(?s).*[;\\s]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name, bytes);
                request.fields.put(name + ".filename", headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
