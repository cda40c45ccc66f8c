/*
 * Stand-in for the content server at http://content.example/AartiApp/, which can't be had here.
 * It does what its PHP endpoints do: get_all_<name>.php answers {"success":1,"quotes":[...]} built
 * from the data file <name>.json, and {"success":0} where there is none; any other path serves
 * the file of that name under the data folder, as application/octet-stream (an image type would
 * make the JVM's URL.getContent() return an ImageProducer, where Android gives a stream).
 * The app reaches it only through the JVM's HTTP proxy setting, which start() points here.
 */
package example.content;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    private static final Pattern LIST = Pattern.compile("/AartiApp/get_all_(\\w+)\\.php");
    private final HttpServer server;

    private ContentServer(File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Matcher list = LIST.matcher(path);
            File file = new File(root, path.replaceFirst("^/AartiApp/", ""));
            byte[] body = null;
            if (list.matches()) {
                File data = new File(root, list.group(1) + ".json");
                String json = data.isFile()
                        ? "{\"success\":1,\"quotes\":" + Files.readString(data.toPath()) + "}"
                        : "{\"success\":0}";
                body = json.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Serves the data folder root on a free port of this machine and sends the JVM's HTTP there. */
    public static ContentServer start(File root) throws IOException {
        ContentServer content = new ContentServer(root);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(content.server.getAddress().getPort()));
        return content;
    }

    public void stop() {
        server.stop(0);
    }
}
