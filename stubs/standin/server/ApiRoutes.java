// Stand-in for the app's gallery API server (and its image/upload hosts and the OSS bucket), used by the tests and
// the start command: the v1 API (login, tokens, user, version, albums, sub-albums, uploaded photos, OSS tickets).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.ServerState.Album;
import standin.server.ServerState.Folder;
import standin.server.ServerState.Photo;
import standin.server.ServerState.User;

/** The {@code /v1/...} endpoints; the caller holds the state's lock. */
final class ApiRoutes {

    /** The server's album categories: label, value. */
    private static final String[][] CATEGORIES = {
            {"婚礼", "wedding"}, {"会议", "meeting"}, {"年会", "annual"}, {"活动", "event"}, {"毕业", "graduation"}};

    private static final String CALLBACK_BODY = "resource=${x:resource}&folder_id=${x:folder_id}"
            + "&file_name=${x:file_name}&catch_time=${x:catch_time}&file_size=${x:file_size}&type=${x:type}"
            + "&origin=${x:origin}&orient=${x:orient}&releate_id=${x:releate_id}&bucket=${bucket}&object=${object}";

    /** A failed call: answered with the error envelope, HTTP 200 unless a status is given. */
    private static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int code, String desc) {
            this(200, code, desc);
        }

        ApiError(int status, int code, String desc) {
            super(desc);
            this.status = status;
            this.code = code;
        }
    }

    private final GalleryServer server;
    private final ServerState state;

    ApiRoutes(GalleryServer server) {
        this.server = server;
        this.state = server.state();
    }

    Reply handle(Call call) {
        try {
            Reply reply = route(call);
            state.called(call.method + " " + call.path + " 0");
            return reply;
        } catch (ApiError e) {
            state.called(call.method + " " + call.path + " " + e.code);
            return Reply.error(e.status, e.code, e.getMessage());
        }
    }

    private Reply route(Call call) {
        String route = call.path.substring("/v1/".length());
        String[] segments = route.split("/");
        String albumId = null;
        if (segments[0].equals("albums") && segments.length > 1) {
            albumId = segments[1];
            segments[1] = "{id}";
            route = String.join("/", segments);
        }
        switch (call.method + " " + route) {
            case "GET apps/version":
                return version();
            case "POST codes/login":
                return sendCode(call.form());
            case "POST auth/login":
                return login(call.form());
            case "GET auth/refresh":
                return refresh(call);
            default:
                break;
        }
        User user = authenticate(call);
        switch (call.method + " " + route) {
            case "GET users":
                return Reply.ok(map("name", user.name, "mobile", user.mobile, "avatar", user.avatar,
                        "area", user.area, "gender", user.gender));
            case "PATCH users/base":
                return updateUser(user, object(call.json(), "info"));
            case "GET users/schedule":
                return schedule(user, call);
            case "GET options/cate":
                return categories();
            case "POST albums":
                return createAlbum(user, object(call.json(), "info"));
            case "POST resources":
                return upload(user, call);
            case "GET albums/{id}":
                return Reply.ok(detail(album(albumId)));
            case "GET albums/{id}/folders":
                return folders(album(albumId));
            case "POST albums/{id}/folders":
                return createFolder(album(albumId), call.json());
            case "GET albums/{id}/photo-ready":
                return photoReady(user, album(albumId), call);
            case "GET albums/{id}/oss-ticket":
                return ossTicket(user, album(albumId), call);
            default:
                throw new ApiError(404, 404000, "接口不存在");
        }
    }

    // ---- Version, codes, login and tokens

    private Reply version() {
        List<Object> whiteList = new ArrayList<>();
        for (int versionNo : state.whiteList) {
            whiteList.add(map("versionNo", versionNo));
        }
        String downloadUrl = state.downloadUrl != null ? state.downloadUrl : server.baseUrl() + "files/app.apk";
        return Reply.ok(map("versionNo", state.versionNo, "isCoerce", state.isCoerce, "whiteList", whiteList,
                "description", state.description, "downloadUrl", downloadUrl));
    }

    private Reply sendCode(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(400002, "请输入正确的手机号");
        }
        state.issueCode(mobile);
        return Reply.ok(null);
    }

    private Reply login(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (!state.takeCode(mobile, form.get("password"))) {
            throw new ApiError(400001, "验证码错误");
        }
        return Reply.ok(tokens(state.signIn(mobile)));
    }

    private Reply refresh(Call call) {
        User user = state.userByAccessToken(call.header("x-access-token"));
        String refreshToken = call.header("x-refresh-token");
        if (user == null || refreshToken == null || !refreshToken.equals(user.refreshToken)) {
            throw new ApiError(401, 401002, "登录已失效，请重新登录");
        }
        state.issueTokens(user);
        return Reply.ok(tokens(user));
    }

    private static Map<String, Object> tokens(User user) {
        return map("user_id", user.id, "access_token", user.accessToken, "refresh_token", user.refreshToken);
    }

    private User authenticate(Call call) {
        User user = state.userByAccessToken(call.header("x-access-token"));
        if (user == null) {
            throw new ApiError(401001, "请先登录");
        }
        if (user.accessExpiresAt <= System.currentTimeMillis()) {
            throw new ApiError(401000, "登录已过期");
        }
        return user;
    }

    // ---- User

    private Reply updateUser(User user, JsonObject info) {
        if (info.has("name")) {
            String name = string(info, "name").trim();
            if (name.isEmpty()) {
                throw new ApiError(400003, "请输入昵称");
            }
            user.name = name;
        }
        if (info.has("avatar")) {
            user.avatar = string(info, "avatar");
        }
        if (info.has("area")) {
            user.area = string(info, "area");
        }
        if (info.has("gender")) {
            user.gender = info.get("gender").getAsInt();
        }
        return Reply.ok(null);
    }

    /** POST /v1/resources (multipart: file, uploadType): stores the file as a new image. */
    private Reply upload(User user, Call call) {
        Call.Part file = call.parts().get("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400003, "请选择要上传的文件");
        }
        String id = state.putImage(file.bytes);
        user.resources.add(id);
        return Reply.ok(map("id", id, "url", server.baseUrl() + "images/" + id));
    }

    // ---- Albums

    private Reply schedule(User user, Call call) {
        int pageNo = Math.max(1, intQuery(call, "pageNo", 1));
        int pageSize = Math.max(1, intQuery(call, "pageSize", 10));
        List<Album> albums = state.albums(user.id);
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(albums.size(), pageNo * pageSize); i++) {
            Album album = albums.get(i);
            rows.add(map("id", album.code, "album", map("id", album.id, "cover", album.cover, "name", album.name,
                    "address", album.address, "period", album.period)));
        }
        return Reply.ok(map("total", albums.size(), "data", rows));
    }

    private Reply categories() {
        List<Object> result = new ArrayList<>();
        for (String[] category : CATEGORIES) {
            result.add(map("label", category[0], "value", category[1]));
        }
        return Reply.okResult(result);
    }

    private Reply createAlbum(User user, JsonObject info) {
        String name = string(info, "name").trim();
        if (name.isEmpty()) {
            throw new ApiError(400003, "请输入相册名称");
        }
        List<String> address = new ArrayList<>();
        for (JsonElement part : array(info, "address")) {
            address.add(part.isJsonNull() ? "" : part.getAsString());
        }
        List<Long> period = new ArrayList<>();
        for (JsonElement time : array(info, "period")) {
            period.add(time.getAsLong());
        }
        state.addAlbum(user.id, name, string(info, "desc"), address, period, string(info, "cate"));
        return Reply.ok(null);
    }

    private Album album(String albumId) {
        Album album = state.album(albumId);
        if (album == null) {
            throw new ApiError(404001, "相册不存在");
        }
        return album;
    }

    private static Map<String, Object> detail(Album album) {
        Map<String, Object> config = map(
                "flow_policy", map("release_type", 0, "resize_long", album.resizeLong, "retouch_type", 0,
                        "upload_type", 0, "visible_type", 0),
                "function", map("face_find", false, "host_enable", false, "show_info", false, "show_member", false,
                        "stats_type", 0),
                "sale_policy", map("enable", false, "hd_photo", map("init", 0, "max", 0, "min", 0),
                        "original", map("init", 0, "max", 0, "min", 0)),
                "secret", map("password", "", "type", 0),
                "share", map("cover", album.cover, "desc", album.desc, "title", album.name),
                "startup", map("bg_image", "", "btn_text", "", "enable", false, "interval", 0, "loading", ""),
                "theme", "");
        return map("id", album.id, "user_id", album.userId, "created_at", album.createdAt,
                "updated_at", album.updatedAt, "config", config,
                "info", map("name", album.name, "desc", album.desc, "address", album.address, "period", album.period,
                        "cate", album.cate),
                "naming", map(),
                "privilege", map("advert", false, "banner", false, "marketing", false, "naming", false,
                        "puzzle", false, "retouch", 0, "secret", false, "share", false, "startup", false,
                        "watermark", false),
                "puzzle", map("gif", false, "simple", false), "watermark", map("total", 0));
    }

    private static Reply folders(Album album) {
        List<Object> rows = new ArrayList<>();
        for (Folder folder : album.folders) {
            rows.add(folder(folder));
        }
        return Reply.ok(map("stats", map(), "data", rows));
    }

    private Reply createFolder(Album album, JsonObject body) {
        String name = string(body, "name").trim();
        if (name.isEmpty()) {
            throw new ApiError(400003, "请输入子相册名称");
        }
        return Reply.ok(folder(state.addFolder(album.id, name)));
    }

    private static Map<String, Object> folder(Folder folder) {
        return map("album_id", folder.albumId, "id", folder.id, "name", folder.name, "sort_idx", folder.sortIdx,
                "created_at", folder.createdAt, "updated_at", folder.createdAt);
    }

    /**
     * The album's uploaded photos by photo key: only those in folder {@code start} when given, and only the caller's
     * own when {@code self=1} and not {@code all_member=true}.
     */
    private static Reply photoReady(User user, Album album, Call call) {
        String start = call.query.get("start");
        boolean onlyMine = "1".equals(call.query.get("self")) && !"true".equals(call.query.get("all_member"));
        Map<String, Object> result = new LinkedHashMap<>();
        for (Photo photo : album.photos) {
            if ((start == null || start.isEmpty() || start.equals(photo.folderId))
                    && (!onlyMine || photo.userId.equals(user.id))) {
                result.put(photo.key(), map("id", photo.id, "thumb_id", photo.thumbId,
                        "hd_size", String.valueOf(photo.hdSize), "origin_size", String.valueOf(photo.originSize),
                        "raw_size", "0"));
            }
        }
        return Reply.okResult(result);
    }

    private Reply ossTicket(User user, Album album, Call call) {
        ServerState.Ticket ticket = state.issueTicket(user.id, album.id, call.query.get("suffix"),
                Math.max(1, intQuery(call, "number", 1)));
        List<Object> granted = new ArrayList<>();
        for (Map.Entry<String, String> grant : ticket.grants.entrySet()) {
            granted.add(map("ObjectName", grant.getKey(), "ResourceId", grant.getValue()));
        }
        return Reply.ok(map("AccessKeyId", ticket.accessKeyId, "AccessKeySecret", ticket.accessKeySecret,
                "SecurityToken", ticket.securityToken, "Expiration", ticket.expiration, "Region", "oss-local",
                "Endpoint", server.ossEndpoint(), "Bucket", ServerState.BUCKET,
                "CallbackUrl", server.baseUrl() + "v1/oss/callback", "CallbackBody", CALLBACK_BODY,
                "GrantedItems", granted));
    }

    // ---- Helpers

    private static int intQuery(Call call, String name, int defaultValue) {
        String value = call.query.get(name);
        try {
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400003, "参数错误：" + name);
        }
    }

    private static JsonObject object(JsonObject json, String name) {
        JsonElement value = json.get(name);
        if (value == null || !value.isJsonObject()) {
            throw new ApiError(400003, "参数错误：" + name);
        }
        return value.getAsJsonObject();
    }

    private static JsonArray array(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** A string member, "" when missing or null. */
    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An ordered JSON object from name, value pairs. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
