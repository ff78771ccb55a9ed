// Stand-in for the app's gallery API server (and its image/upload hosts and the OSS bucket), used by the tests and
// the start command: the JDK's HttpServer on a loopback port, with all data in memory (ServerState).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: binds 127.0.0.1, routes each request and sends the answer. {@code /v1/...} goes to
 * {@link ApiRoutes}, {@code PUT /<object>} and the upload callback to {@link OssBucket}; files, images and web pages
 * are served here.
 */
public final class GalleryServer {

    private final ServerState state = new ServerState();
    private final ApiRoutes api = new ApiRoutes(this);
    private final OssBucket oss = new OssBucket(this);
    private HttpServer http;
    private ExecutorService executor;

    /** Starts on a free port. */
    public GalleryServer start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0 = any free one). */
    public synchronized GalleryServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Several threads: the OSS put posts its callback to this same server while it waits for the answer
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gallery-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:PORT/}: the value for the app's "efoto.server" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The OSS endpoint given in tickets: a host name, not an IP (the SDK builds another URL for an IP host). */
    String ossEndpoint() {
        return "http://localhost:" + port();
    }

    public ServerState state() {
        return state;
    }

    /** Usage: {@code GalleryServer [port]} (or -Dport=N); prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 0);
        GalleryServer server = new GalleryServer().start(port);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            if ("PUT".equals(call.method)) {
                reply = oss.put(call);
            } else if ("/v1/oss/callback".equals(call.path)) {
                reply = oss.callback(call);
            } else if (call.path.startsWith("/v1/")) {
                synchronized (state) {
                    reply = api.handle(call);
                }
            } else {
                reply = serve(call);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain; charset=utf-8", "server error: " + e);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            // 0 would mean "chunked" to HttpServer; -1 is no body
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    if (reply.chunkBytes > 0) {
                        writeSlowly(out, reply);
                    } else {
                        out.write(reply.body);
                    }
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** Files, images and the web pages the app opens (terms and album live pages). */
    private Reply serve(Call call) {
        if (!"GET".equals(call.method)) {
            return Reply.text(405, "text/plain; charset=utf-8", "method not allowed");
        }
        String path = call.path;
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            byte[] file = state.file(name);
            Reply reply = found(file, contentTypeOf(name, file));
            if (file != null) {
                reply.chunkBytes = state.fileChunkBytes;
                reply.pauseMillis = state.filePauseMillis;
            }
            return reply;
        }
        if (path.startsWith("/images/")) {
            byte[] image = state.image(path.substring("/images/".length()));
            return found(image, contentTypeOf("", image));
        }
        if (path.equals("/term/user-service")) {
            return page(200, "用户服务协议", "<h1>用户服务协议</h1><p>欢迎使用本应用。使用拍摄、上传和相册服务前，请阅读并同意本协议。"
                    + "您上传的照片仅用于您创建或参与的相册。</p>");
        }
        if (path.equals("/term/user-privacy")) {
            return page(200, "隐私政策", "<h1>隐私政策</h1><p>我们收集您的手机号用于登录，收集您上传的照片用于相册展示。"
                    + "我们不会向第三方出售您的个人信息。</p>");
        }
        String albumId = path.substring(1);
        synchronized (state) {
            ServerState.Album album = albumId.contains("/") ? null : state.album(albumId);
            if (album == null) {
                return page(404, "相册不存在", "<h1>相册不存在</h1>");
            }
            return page(200, album.name, livePage(album));
        }
    }

    private String livePage(ServerState.Album album) {
        StringBuilder html = new StringBuilder("<h1>").append(esc(album.name)).append("</h1>");
        if (!album.desc.isEmpty()) {
            html.append("<p>").append(esc(album.desc)).append("</p>");
        }
        if (album.address.size() > 2) {
            html.append("<p>活动地址：").append(esc(album.address.get(1) + album.address.get(2))).append("</p>");
        }
        if (!album.period.isEmpty()) {
            html.append("<p>活动时间：").append(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(album.period.get(0) * 1000))).append("</p>");
        }
        html.append("<p>共 ").append(album.photos.size()).append(" 张照片</p>");
        for (ServerState.Photo photo : album.photos) {
            html.append("<img src=\"").append(baseUrl()).append("images/").append(photo.thumbId).append("\" alt=\"")
                    .append(esc(photo.fileName)).append("\" width=\"160\">");
        }
        return html.toString();
    }

    private static void writeSlowly(OutputStream out, Reply reply) throws IOException {
        for (int at = 0; at < reply.body.length; at += reply.chunkBytes) {
            if (at > 0) {
                try {
                    Thread.sleep(reply.pauseMillis);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            out.write(reply.body, at, Math.min(reply.chunkBytes, reply.body.length - at));
            out.flush();
        }
    }

    private static Reply page(int status, String title, String body) {
        return Reply.text(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    private static Reply found(byte[] bytes, String contentType) {
        return bytes == null ? Reply.text(404, "text/plain; charset=utf-8", "not found")
                : new Reply(200, contentType, bytes);
    }

    private static String contentTypeOf(String name, byte[] bytes) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || bytes != null && bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png") || bytes != null && bytes.length > 3 && (bytes[0] & 0xff) == 0x89
                && new String(bytes, 1, 3, StandardCharsets.ISO_8859_1).equals("PNG")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
