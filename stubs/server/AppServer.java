package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (its real address is a hidden string): a small HTTP server on
 * this machine's loopback address. It takes the reports under /report/ (active, push), keeps what
 * it got, and serves the files of one folder under /download/ for the update download.
 */
public class AppServer implements AutoCloseable {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer http;
    private final File downloads;
    private final List<String> received = new CopyOnWriteArrayList<>();

    private AppServer(File downloads) throws IOException {
        this.downloads = downloads;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/report/", this::report);
        http.createContext("/download/", this::download);
        http.start();
    }

    public static AppServer start(File downloads) throws IOException {
        return new AppServer(downloads);
    }

    /** The base url, ending in a slash: what the app's host setting takes. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** Each report received, as its path, a space and its decoded form body. */
    public List<String> received() {
        return received;
    }

    private void report(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"code\":405}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        received.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(body, StandardCharsets.UTF_8));
        answer(exchange, 200, "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        File file = new File(downloads, name);
        if (name.contains("/") || !file.isFile()) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(content.length));
            answer(exchange, 200, new byte[0]);
            return;
        }
        // one range, "bytes=first-" or "bytes=first-last", as a download that resumes or splits asks
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (!range.matches()) {
            answer(exchange, 200, content);
            return;
        }
        int first = Integer.parseInt(range.group(1));
        int last = range.group(2).isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(range.group(2)), content.length - 1);
        if (first > last) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
            answer(exchange, 416, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
        answer(exchange, 206, Arrays.copyOfRange(content, first, last + 1));
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
