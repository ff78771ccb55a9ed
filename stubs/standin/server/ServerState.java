// Stand-in for the app's gallery API server (and its image/upload hosts and the OSS bucket), used by the tests and
// the start command: the server's data, in memory (users, codes, tokens, albums, photos, files, OSS objects).
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All data of the stand-in server. Every method holds the lock of this object; the routes also hold it while they
 * read the records. Tests read and seed the data through the public methods.
 */
public final class ServerState {

    /** The bucket named in OSS tickets. */
    public static final String BUCKET = "efoto";
    /** Lifetime of an access token; {@link #expireAccessToken} ends it at once. */
    static final long ACCESS_TOKEN_MILLIS = 2 * 60 * 60 * 1000L;
    /** Lifetime of an OSS ticket. */
    static final long TICKET_SECONDS = 60 * 60;

    public static final class User {
        public final String id;
        public final String mobile;
        public String name;
        public String avatar = "";
        public String area = "";
        public int gender;
        /** Image ids of the files this user sent to POST /v1/resources, oldest first. */
        public final List<String> resources = new ArrayList<>();
        public String accessToken;
        public String refreshToken;
        /** End of the access token, epoch millis. */
        public long accessExpiresAt;

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    public static final class Album {
        public final String id;
        /** Shooting code, shown on the schedule row. */
        public final String code;
        public final String userId;
        public String name;
        public String desc;
        public List<String> address;
        /** [start, end], Unix seconds. */
        public List<Long> period;
        public String cate;
        /** Image id of the cover, "" for none. */
        public String cover = "";
        /** config.flow_policy.resize_long: 0 = originals are uploaded unresized. */
        public int resizeLong;
        public long createdAt;
        public long updatedAt;
        public final List<Folder> folders = new ArrayList<>();
        public final List<Photo> photos = new ArrayList<>();

        Album(String id, String code, String userId) {
            this.id = id;
            this.code = code;
            this.userId = userId;
        }
    }

    /** A sub-album. */
    public static final class Folder {
        public final String albumId;
        public final String id;
        public final String name;
        public final int sortIdx;
        public final long createdAt;

        Folder(String albumId, String id, String name, int sortIdx, long createdAt) {
            this.albumId = albumId;
            this.id = id;
            this.name = name;
            this.sortIdx = sortIdx;
            this.createdAt = createdAt;
        }
    }

    /** A photo recorded by the upload callback. */
    public static final class Photo {
        public final String id;
        public final String albumId;
        /** The uploader (owner of the OSS ticket). */
        public final String userId;
        public String folderId;
        public String fileName;
        /** Unix seconds of the shot, as the app sent it. */
        public String catchTime;
        /** File size as the app sent it. */
        public String fileSize;
        /** "ORI" or "HD". */
        public String type;
        public String origin;
        public String orient;
        public String objectName;
        /** Image id serving the uploaded bytes. */
        public String thumbId;
        public long originSize;
        public long hdSize;
        public byte[] bytes;

        Photo(String id, String albumId, String userId) {
            this.id = id;
            this.albumId = albumId;
            this.userId = userId;
        }

        /** The key photo-ready lists it under: "<catch_time>#<file_name>" up to its first ".". */
        public String key() {
            String key = catchTime + "#" + fileName;
            int dot = key.indexOf('.');
            return dot < 0 ? key : key.substring(0, dot);
        }
    }

    /** An issued OSS ticket: STS fields and the granted object names (object name -> resource id). */
    static final class Ticket {
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        String userId;
        String albumId;
        /** Unix seconds. */
        long expiration;
        final Map<String, String> grants = new LinkedHashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    private Map<String, Integer> counters;
    private Map<String, User> users;
    private Map<String, String> codes;
    private Map<String, Album> albums;
    private Map<String, byte[]> files;
    private Map<String, byte[]> images;
    private Map<String, byte[]> objects;
    private Map<String, Ticket> tickets;
    private Map<String, Ticket> ticketsByObject;
    private final List<String> calls = new ArrayList<>();
    int versionNo;
    String description;
    /** null = the server's own {@code files/app.apk}. */
    String downloadUrl;
    int isCoerce;
    int[] whiteList;
    /** 0 = files are sent at once. */
    volatile int fileChunkBytes;
    volatile int filePauseMillis;

    public ServerState() {
        reset();
    }

    /** Forgets all data and restores the default version answer (version 1, not forced, white list [1]). */
    public synchronized void reset() {
        counters = new HashMap<>();
        users = new LinkedHashMap<>();
        codes = new HashMap<>();
        albums = new LinkedHashMap<>();
        files = new HashMap<>();
        images = new HashMap<>();
        objects = new HashMap<>();
        tickets = new HashMap<>();
        ticketsByObject = new HashMap<>();
        setVersion(1, "", null, 0, 1);
        setFileRate(0, 0);
    }

    /** The /v1 API calls answered so far (kept across reset()), oldest first: "METHOD /v1/path errCode", 0 = ok. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    synchronized void called(String call) {
        calls.add(call);
    }

    // ---- SMS codes, users and tokens

    /** The code last sent to this mobile (not yet used), or null. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    synchronized String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    /** True when the code is the one sent to this mobile; the code is used up then. */
    synchronized boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** Logs a mobile in as the login call does: creates the user on first login and issues fresh tokens. */
    public synchronized User signIn(String mobile) {
        User user = userByMobile(mobile);
        if (user == null) {
            user = new User(nextId("u"), mobile);
            users.put(user.id, user);
        }
        issueTokens(user);
        return user;
    }

    /** New access and refresh tokens; the old ones stop working. */
    synchronized void issueTokens(User user) {
        user.accessToken = randomHex(16);
        user.refreshToken = randomHex(16);
        user.accessExpiresAt = System.currentTimeMillis() + ACCESS_TOKEN_MILLIS;
    }

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose current access token this is (expired or not), or null. */
    synchronized User userByAccessToken(String token) {
        for (User user : users.values()) {
            if (token != null && token.equals(user.accessToken)) {
                return user;
            }
        }
        return null;
    }

    /** Ends the current access token of a user (given by user id or by the token itself). */
    public synchronized void expireAccessToken(String userIdOrToken) {
        User user = users.containsKey(userIdOrToken) ? users.get(userIdOrToken) : userByAccessToken(userIdOrToken);
        if (user == null) {
            throw new IllegalArgumentException("no user or access token " + userIdOrToken);
        }
        user.accessExpiresAt = 0;
    }

    // ---- Version answer

    /**
     * What GET v1/apps/version answers. downloadUrl null = this server's {@code files/app.apk} (put it with
     * {@link #putFile}); whiteList holds the version numbers allowed to skip the update.
     */
    public synchronized void setVersion(int versionNo, String description, String downloadUrl, int isCoerce,
                                        int... whiteList) {
        this.versionNo = versionNo;
        this.description = description;
        this.downloadUrl = downloadUrl;
        this.isCoerce = isCoerce;
        this.whiteList = whiteList.clone();
    }

    // ---- Files, images and OSS objects

    /** A file served at {@code /files/<name>}. */
    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Files are sent as over a slow link: pieces of chunkBytes with pauseMillis between them (0 = at once). */
    public synchronized void setFileRate(int chunkBytes, int pauseMillis) {
        fileChunkBytes = chunkBytes;
        filePauseMillis = pauseMillis;
    }

    /** An image served at {@code /images/<id>}. */
    public synchronized void putImage(String id, byte[] bytes) {
        images.put(id, bytes);
    }

    /** Stores an image under a new id and returns the id. */
    public synchronized String putImage(byte[] bytes) {
        String id = nextId("img");
        images.put(id, bytes);
        return id;
    }

    public synchronized byte[] image(String id) {
        return images.get(id);
    }

    /** The bytes put to OSS under this object name, or null. */
    public synchronized byte[] object(String objectName) {
        return objects.get(objectName);
    }

    synchronized void putObject(String objectName, byte[] bytes) {
        objects.put(objectName, bytes);
    }

    // ---- Albums, folders and photos

    /** Creates an album owned by the user, as POST v1/albums does. period = [start, end] in Unix seconds. */
    public synchronized Album addAlbum(String userId, String name, String desc, List<String> address,
                                       List<Long> period, String cate) {
        String id = nextId("al");
        Album album = new Album(id, String.format("S%04d", counters.get("al")), userId);
        album.name = name;
        album.desc = desc == null ? "" : desc;
        album.address = new ArrayList<>(address);
        album.period = new ArrayList<>(period);
        album.cate = cate == null ? "" : cate;
        album.createdAt = album.updatedAt = System.currentTimeMillis() / 1000;
        albums.put(album.id, album);
        return album;
    }

    public synchronized Album album(String albumId) {
        return albums.get(albumId);
    }

    /** The user's albums, newest first. */
    public synchronized List<Album> albums(String userId) {
        List<Album> list = new ArrayList<>();
        for (Album album : albums.values()) {
            if (album.userId.equals(userId)) {
                list.add(album);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Creates a sub-album. */
    public synchronized Folder addFolder(String albumId, String name) {
        Album album = albums.get(albumId);
        Folder folder = new Folder(albumId, nextId("f"), name, album.folders.size(),
                System.currentTimeMillis() / 1000);
        album.folders.add(folder);
        album.updatedAt = folder.createdAt;
        return folder;
    }

    /** The photos recorded in an album, in upload order. */
    public synchronized List<Photo> photos(String albumId) {
        return new ArrayList<>(albums.get(albumId).photos);
    }

    /** Adds a photo the user uploaded earlier (original, no folder), listed by photo-ready under {@code key()}. */
    public synchronized Photo addPhoto(String albumId, String userId, String fileName, String catchTime, byte[] bytes) {
        Photo photo = new Photo(nextId("p"), albumId, userId);
        photo.folderId = "";
        photo.fileName = fileName;
        photo.catchTime = catchTime;
        photo.fileSize = String.valueOf(bytes.length);
        photo.type = "ORI";
        photo.origin = "1";
        photo.orient = "";
        photo.bytes = bytes;
        photo.thumbId = putImage(bytes);
        photo.originSize = bytes.length;
        albums.get(albumId).photos.add(photo);
        return photo;
    }

    /** Stores the image and makes it the album's cover; returns its image id. */
    public synchronized String setCover(String albumId, byte[] bytes) {
        String id = putImage(bytes);
        albums.get(albumId).cover = id;
        return id;
    }

    /** config.flow_policy.resize_long of the album (0 = upload originals). */
    public synchronized void setResizeLong(String albumId, int resizeLong) {
        albums.get(albumId).resizeLong = resizeLong;
    }

    // ---- OSS tickets and uploads

    /** A ticket of the user for the album, granting {@code number} fresh object names. */
    synchronized Ticket issueTicket(String userId, String albumId, String suffix, int number) {
        Ticket ticket = new Ticket();
        ticket.accessKeyId = "STS." + randomHex(12);
        ticket.accessKeySecret = randomHex(16);
        ticket.securityToken = randomHex(32);
        ticket.userId = userId;
        ticket.albumId = albumId;
        ticket.expiration = System.currentTimeMillis() / 1000 + TICKET_SECONDS;
        for (int i = 0; i < number; i++) {
            String objectName = albumId + "/" + UUID.randomUUID()
                    + (suffix == null || suffix.isEmpty() ? "" : "." + suffix);
            ticket.grants.put(objectName, nextId("r"));
            ticketsByObject.put(objectName, ticket);
        }
        tickets.put(ticket.securityToken, ticket);
        return ticket;
    }

    synchronized Ticket ticket(String securityToken) {
        return securityToken == null ? null : tickets.get(securityToken);
    }

    /**
     * Records an uploaded object in its album from the callback's form fields (object, file_name, catch_time,
     * file_size, folder_id, type, origin, orient, releate_id). A releate_id naming a photo of the album updates that
     * photo; otherwise a new photo is added. Null when the object was never put under a ticket of this server.
     */
    synchronized Photo recordUpload(Map<String, String> form) {
        String objectName = form.get("object");
        Ticket ticket = ticketsByObject.get(objectName);
        byte[] bytes = objects.get(objectName);
        Album album = ticket == null ? null : albums.get(ticket.albumId);
        if (bytes == null || album == null) {
            return null;
        }
        Photo photo = null;
        for (Photo p : album.photos) {
            if (p.id.equals(form.get("releate_id"))) {
                photo = p;
            }
        }
        if (photo == null) {
            photo = new Photo(nextId("p"), album.id, ticket.userId);
            album.photos.add(photo);
        }
        photo.folderId = value(form, "folder_id");
        photo.fileName = value(form, "file_name");
        photo.catchTime = value(form, "catch_time");
        photo.fileSize = value(form, "file_size");
        photo.type = value(form, "type");
        photo.origin = value(form, "origin");
        photo.orient = value(form, "orient");
        photo.objectName = objectName;
        photo.bytes = bytes;
        photo.thumbId = putImage(bytes);
        if ("HD".equals(photo.type)) {
            photo.hdSize = bytes.length;
        } else {
            photo.originSize = bytes.length;
        }
        album.updatedAt = System.currentTimeMillis() / 1000;
        return photo;
    }

    private static String value(Map<String, String> form, String name) {
        return form.containsKey(name) ? form.get(name) : "";
    }

    private String nextId(String prefix) {
        int n = counters.containsKey(prefix) ? counters.get(prefix) + 1 : 1;
        counters.put(prefix, n);
        return prefix + n;
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
