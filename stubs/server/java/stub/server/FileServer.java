/*
 * Stub server: serves the stub server's files (images, audio, pages, the app package) at
 * FILES_URL. It answers GET and HEAD, and "Range: bytes=N-[M]" as download managers send it, with
 * header names spelt as servers send them ("Content-Length"): the JDK's HttpServer lower-cases
 * them, and a download manager that looks them up by exact name would see no length.
 */
package stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FileServer {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final ServerSocket socket;

    /** files answers a name's bytes and content type, or null when there is no such file. */
    FileServer(int port, Function<String, Object[]> files) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client, files)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub file server");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() throws IOException {
        socket.close();
    }

    private static void serve(Socket client, Function<String, Object[]> files) {
        try (Socket s = client; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] requestLine = in.readLine().split(" ");
            String range = null;
            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String path = requestLine[1].replaceFirst("^/files/", "");
            Object[] file = files.apply(path);
            if (file == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            byte[] bytes = (byte[]) file[0];
            int from = 0;
            int to = bytes.length - 1;
            String status = "200 OK";
            String extra = "";
            Matcher matcher = range == null ? null : RANGE.matcher(range);
            if (matcher != null && matcher.matches()) {
                from = Integer.parseInt(matcher.group(1));
                if (!matcher.group(2).isEmpty()) {
                    to = Math.min(Integer.parseInt(matcher.group(2)), to);
                }
                status = "206 Partial Content";
                extra = "Content-Range: bytes " + from + "-" + to + "/" + bytes.length + "\r\n";
            }
            String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + file[1] + "\r\nContent-Length: " + (to - from + 1)
                    + "\r\nAccept-Ranges: bytes\r\n" + extra + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(requestLine[0])) {
                out.write(bytes, from, to - from + 1);
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }
}
