// Stand-in for the app's gallery API server (and its image/upload hosts and the OSS bucket), used by the tests and
// the start command: one answer, and the JSON envelopes the app reads.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Status, content type, extra headers and body of an answer. */
final class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();
    /** When above 0 the body is sent in pieces of this size with pauseMillis between them. */
    int chunkBytes;
    int pauseMillis;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(int status, Object value) {
        return text(status, "application/json; charset=utf-8", GSON.toJson(value));
    }

    /** {@code {"error": {isOk: true, ...}, "data": data}}; data null gives the status-only envelope. */
    static Reply ok(Object data) {
        return envelope("data", data);
    }

    /** The same envelope with {@code result} in place of {@code data} (categories, photo-ready). */
    static Reply okResult(Object result) {
        return envelope("result", result);
    }

    static Reply error(int status, int errCode, String errDesc) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error(false, errCode, errDesc));
        return json(status, answer);
    }

    private static Reply envelope(String name, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error(true, 0, ""));
        if (value != null) {
            answer.put(name, value);
        }
        return json(200, answer);
    }

    private static Map<String, Object> error(boolean isOk, int errCode, String errDesc) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("isOk", isOk);
        error.put("errCode", errCode);
        error.put("errDesc", errDesc);
        return error;
    }
}
