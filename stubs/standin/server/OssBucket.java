// Stand-in for the app's gallery API server (and its image/upload hosts and the OSS bucket), used by the tests and
// the start command: the OSS side of a photo upload (the SDK's PUT of an object, the upload callback).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@code PUT /<object name>} as the OSS SDK sends it for an endpoint like {@code http://localhost:PORT} (no bucket in
 * the URL): checks the STS security token, stores the bytes, then runs the upload callback the way OSS does (decodes
 * x-oss-callback and x-oss-callback-var, fills the body template, POSTs it) and answers with the callback's answer.
 */
final class OssBucket {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)}");

    private final ServerState state;

    OssBucket(GalleryServer server) {
        this.state = server.state();
    }

    Reply put(Call call) {
        String objectName = call.path.substring(1);
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        synchronized (state) {
            // Real OSS checks each request's signature in the Authorization header, but this stub
            // looks only at the x-oss-security-token header and its ticket, so a request with any
            // signature, or none, is accepted.
            ServerState.Ticket ticket = state.ticket(call.header("x-oss-security-token"));
            if (ticket == null) {
                return error(403, "InvalidAccessKeyId", "The security token you provided is invalid.", requestId);
            }
            if (ticket.expiration * 1000 < System.currentTimeMillis()) {
                return error(403, "SecurityTokenExpired", "The security token you provided has expired.", requestId);
            }
            // Only an exact object name listed in the ticket's grants passes here, whereas a real
            // STS policy can also name objects by wildcard patterns.
            if (!ticket.grants.containsKey(objectName)) {
                return error(403, "AccessDenied", "The object " + objectName + " is not granted to this token.",
                        requestId);
            }
            state.putObject(objectName, call.body);
        }
        String etag = "\"" + md5(call.body) + "\"";
        byte[] answer = new byte[0];
        String callback = call.header("x-oss-callback");
        if (callback != null) {
            try {
                answer = runCallback(callback, call.header("x-oss-callback-var"), objectName, call.body.length,
                        etag);
            } catch (IOException e) {
                // OSS keeps the object and reports the failed callback with 203
                return error(203, "CallbackFailed", "Error status : " + e.getMessage(), requestId);
            }
        }
        return new Reply(200, "application/json", answer).header("ETag", etag).header("x-oss-request-id", requestId);
    }

    /** POST /v1/oss/callback: records the uploaded object as a photo of its album. */
    Reply callback(Call call) {
        if (!"POST".equals(call.method)) {
            return Reply.text(405, "text/plain; charset=utf-8", "method not allowed");
        }
        ServerState.Photo photo = state.recordUpload(call.form());
        if (photo == null) {
            return Reply.json(400, ApiRoutes.map("Status", "Error", "Message", "unknown object"));
        }
        return Reply.json(200, ApiRoutes.map("Status", "OK"));
    }

    private byte[] runCallback(String callbackHeader, String varsHeader, String objectName, long size, String etag)
            throws IOException {
        JsonObject callback = decodeJson(callbackHeader);
        JsonObject vars = varsHeader == null ? new JsonObject() : decodeJson(varsHeader);
        boolean json = callback.has("callbackBodyType")
                && callback.get("callbackBodyType").getAsString().contains("json");
        Matcher matcher = VARIABLE.matcher(callback.get("callbackBody").getAsString());
        StringBuffer body = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value;
            if (name.startsWith("x:")) {
                JsonElement var = vars.get(name);
                value = var == null || var.isJsonNull() ? "" : var.getAsString();
            } else if (name.equals("bucket")) {
                value = ServerState.BUCKET;
            } else if (name.equals("object")) {
                value = objectName;
            } else if (name.equals("size")) {
                value = String.valueOf(size);
            } else if (name.equals("etag")) {
                value = etag.replace("\"", "");
            } else {
                // Other system variables that real OSS fills in, such as mimeType or
                // imageInfo.width, come out as empty text in this stub.
                value = "";
            }
            matcher.appendReplacement(body, Matcher.quoteReplacement(json ? value : encode(value)));
        }
        matcher.appendTail(body);
        return post(callback.get("callbackUrl").getAsString(), body.toString(),
                json ? "application/json" : "application/x-www-form-urlencoded");
    }

    /** POSTs the callback body; the answer's bytes, or IOException when it is no 2xx answer. */
    private static byte[] post(String url, String body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The callback goes out unsigned: real OSS adds an Authorization header and
            // x-oss-pub-key-url so the receiver can verify the request, and this stub sends
            // neither.
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException(status + " from " + url);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static JsonObject decodeJson(String base64) {
        String text = new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static Reply error(int status, String code, String message, String requestId) {
        return Reply.text(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n"
                + "  <Code>" + code + "</Code>\n  <Message>" + message + "</Message>\n"
                + "  <RequestId>" + requestId + "</RequestId>\n  <HostId>localhost</HostId>\n</Error>\n")
                .header("x-oss-request-id", requestId);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
