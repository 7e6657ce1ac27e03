/*
 * Stub server: the latest version of the app (data.json "version": title = its versionCode, intro,
 * url of the package, which the server serves from its media).
 */
package stub.server;

import java.util.Map;

final class UpdateRoutes {

    private UpdateRoutes() {
    }

    static void register(StubServer server) {
        server.route("api/version", request -> {
            Map<String, Object> answer = StubServer.result(200, "ok");
            answer.put("data", server.data().get("version"));
            return answer;
        });
    }
}
