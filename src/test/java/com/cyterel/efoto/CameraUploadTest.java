/*
 * Robolectric tests that drive the camera upload screen from the main album list against the
 * server that AppHost starts. Each camera test signs in a fresh user through the server state and
 * creates an album. It points the efoto.camera.dir property at a temp folder of JPEGs, binds
 * UploadService and opens MainActivity. It then checks outcomes three ways: by text on screen,
 * through the server state and through the app's database rows. AppHost.await polls all of these
 * while background work runs. Two smaller tests check ProgressUtil's show/dismiss ordering and
 * UploadItem lookup.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.upload.UploadActivity;
import com.cyterel.efoto.efoto.upload.UploadItem;
import com.cyterel.efoto.efoto.upload.UploadService;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.helper.ProgressUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

/** J8 + J12 + J15: the upload screen with the tethered camera (stand-in: a folder), sub-albums and the Room records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddresses.class, qualifiers = "w411dp-h891dp")
public class CameraUploadTest {

    /**
     * Starts the server once, and sets efoto.server before any activity exists, so every screen in
     * these tests talks to it.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @After
    public void unplugCamera() {
        // Cleared after each test so the next test does not find the previous test's folder still
        // plugged in as the camera.
        System.clearProperty("efoto.camera.dir");
    }

    @Test
    public void cameraPhotosAreImportedAndUploadedToANewSubAlbum() throws Exception {
        ServerState state = AppHost.server().state();
        File camera = Files.createTempDirectory("camera").toFile();
        // Modification times of 1700000100, 1700000200 and 1700000300 seconds reappear in the
        // expected keys, e.g. "1700000100#IMG_0001".
        File[] shots = {jpeg(camera, "IMG_0001.JPG", 1700000100), jpeg(camera, "IMG_0002.JPG", 1700000200),
                jpeg(camera, "IMG_0003.JPG", 1700000300)};
        ServerState.Album album = signedInWithAlbum("相机上传", camera);
        // The resize value of 1600 is what the upload-size text checked a few lines down must
        // show.
        state.setResizeLong(album.id, 1600);
        state.addFolder(album.id, "默认");
        // With the tips flag false, the import is followed by a tip dialog, so two confirms are
        // needed. The auto test sets it true and confirms once.
        AppHelper.setUploadTipsShown(false);
        // Granted up front so the screen connects the camera without a permission request; the
        // refused-permission test leaves it ungranted.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UploadActivity screen = openCameraUpload(album.name);
        AppHost.await("album info", () -> AppHost.findText("拍摄码：" + album.id) != null);
        assertTrue(AppHost.visibleTexts().containsAll(Arrays.asList("上传尺寸：1600", "上传方式：手动上传")));
        AppHost.await("import offer", () -> AppHost.findText("检测到有3张照片，未上传3张，是否导入") != null);
        AppHost.tap("确认");
        AppHost.await("import tip", () -> AppHost.findText("资源获取中，通知栏可查进度") != null);
        AppHost.tap("确认");
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // Waits for the drawables too, not just three rows, because thumbnails can arrive after
        // the rows are laid out.
        AppHost.await("imported photos with thumbnails", () -> grid.getChildCount() == 3 && thumbnails(grid) == 3);
        assertTrue(AppHost.visibleTexts().containsAll(Arrays.asList("IMG_0001.JPG", "IMG_0002.JPG", "IMG_0003.JPG")));

        // A new sub-album, created from the screen, becomes the target.
        AppHost.tap("上传到");
        chooseItem("+ 新建子相册");
        // The text field is searched in the last window root, which is the topmost, the new
        // sub-album dialog.
        find(AppHost.roots().get(AppHost.roots().size() - 1), EditText.class).setText("下午");
        AppHost.tap("确认");
        // The album already had one folder, added above, so a count of two means the new one
        // exists, and index 1 is it.
        AppHost.await("the new sub-album", () -> state.album(album.id).folders.size() == 2);
        ServerState.Folder afternoon = state.album(album.id).folders.get(1);
        AppHost.await("sub-album dialog closed", () -> AppHost.findText("新建子相册") == null);
        AppHost.tap("上传到");
        chooseItem("下午");
        AppHost.await("the target", () -> AppHost.findText("下午") != null);

        // Two compressed, then the rest (select-all skips the uploaded ones) as originals.
        AppHost.tap(grid.getChildAt(0).findViewById(R.id.checkbox));
        AppHost.tap(grid.getChildAt(1).findViewById(R.id.checkbox));
        AppHost.tap("压缩上传");
        // Waits for the server to hold two photos and for both rows to show success, including the
        // 100% label.
        AppHost.await("two compressed uploads", () -> state.photos(album.id).size() == 2
                && AppHost.visibleTexts().stream().filter("上传成功"::equals).count() == 2
                && AppHost.findText("上传成功100%") != null);
        // Select-all counts only the photo not yet uploaded, so the label reads one selected.
        AppHost.tap("全选");
        assertEquals("已选中(1)", ((TextView) screen.findViewById(R.id.checkbox_all_select)).getText().toString());
        AppHost.tap("原图上传");
        AppHost.await("all uploaded", () -> state.photos(album.id).size() == 3
                && AppHost.visibleTexts().stream().filter("上传成功"::equals).count() == 3);
        Map<String, String> types = new HashMap<>();
        for (ServerState.Photo photo : state.photos(album.id)) {
            assertEquals(afternoon.id, photo.folderId);
            types.put(photo.key(), photo.type);
        }
        // The two compressed uploads arrive as HD and the original upload as ORI, all in the new
        // sub-album.
        assertEquals(Map.of("1700000100#IMG_0001", "HD", "1700000200#IMG_0002", "HD", "1700000300#IMG_0003", "ORI"), types);
        // The photo uploaded as original must equal the camera file byte for byte.
        assertArrayEquals(Files.readAllBytes(shots[2].toPath()), state.photos(album.id).get(2).bytes);
        AppHost.await("records marked uploaded", () -> records(album.id).equals(Map.of("1700000100#IMG_0001", "上传成功",
                "1700000200#IMG_0002", "上传成功", "1700000300#IMG_0003", "上传成功")));
        NotificationManager notifications = AppHost.app().getSystemService(NotificationManager.class);
        // Notification id 2 carries the finished title once all uploads are done.
        AppHost.await("the done notification", () -> "上传完毕".equals(
                shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle()));

        // Later, with one more photo on the camera: only the new one is offered.
        jpeg(camera, "IMG_0004.JPG", 1700000400);
        screen.onBackPressed();
        // Leaving the screen asks for confirmation before it closes.
        AppHost.tap("确认");
        screen = openCameraUpload(album.name);
        // Earlier records persist, so of four photos on the camera only the new one counts as not
        // uploaded.
        AppHost.await("offer of the new photo", () -> AppHost.findText("检测到有4张照片，未上传1张，是否导入") != null);
        AppHost.tap("确认");
        AppHost.tap("确认");
        RecyclerView again = screen.findViewById(R.id.recyclerview);
        AppHost.await("the new photo after the uploaded ones", () -> again.getAdapter().getItemCount() == 4
                && AppHost.findText("IMG_0004.JPG") != null);
        // Scrolled and idled first, because findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        again.scrollToPosition(3);
        AppHost.idle();
        AppHost.tap(again.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_upload));
        AppHost.await("the new photo uploaded by its own button", () -> state.photos(album.id).size() == 4);
    }

    @Test
    public void autoModeUploadsEachImportedPhotoAndShowsTheLiveManagement() throws Exception {
        ServerState state = AppHost.server().state();
        File camera = Files.createTempDirectory("camera").toFile();
        jpeg(camera, "DSC_0001.JPG", 1700000100);
        jpeg(camera, "DSC_0002.JPG", 1700000200);
        ServerState.Album album = signedInWithAlbum("自动相册", camera);
        AppHelper.setUploadTipsShown(true);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The extra argument taps the auto mode in the upload-type dialog before the camera source
        // is chosen.
        UploadActivity screen = openCameraUpload(album.name, "自动上传");
        AppHost.await("import offer", () -> AppHost.findText("检测到有2张照片，未上传2张，是否导入") != null);
        assertTrue(AppHost.visibleTexts().contains("上传方式：自动上传"));
        // Auto mode shows no compressed-upload button; uploads start after the import confirm
        // alone.
        assertNull(AppHost.findText("压缩上传"));
        AppHost.tap("确认");
        AppHost.await("both uploaded without a tap", () -> state.photos(album.id).size() == 2 && records(album.id)
                .equals(Map.of("1700000100#DSC_0001", "上传成功", "1700000200#DSC_0002", "上传成功")));
        for (ServerState.Photo photo : state.photos(album.id)) {
            // Auto uploads send the camera files unchanged, matched by file name.
            assertArrayEquals(Files.readAllBytes(new File(camera, photo.fileName).toPath()), photo.bytes);
        }

        AppHost.tap("相册/直播管理");
        AppHost.await("the live management panel", () -> AppHost.findText("子图集管理") != null);
        AppHost.tap("子图集管理");
        screen.onBackPressed();
        AppHost.await("back on the gallery", () -> AppHost.findText("子图集管理") == null
                && AppHost.findText("DSC_0002.JPG") != null);
    }

    @Test
    public void refusedStoragePermissionConnectsNoCamera() throws Exception {
        File camera = Files.createTempDirectory("camera").toFile();
        jpeg(camera, "IMG_0001.JPG", 1700000100);
        ServerState.Album album = signedInWithAlbum("无权限相册", camera);

        // Permission was never granted here, so opening the screen requests it.
        UploadActivity screen = openCameraUpload(album.name);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission()
                .requestedPermissions[0]);
        // Answers the screen's own request code with a denial, as the system dialog would.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.idle();
        assertEquals("存储权限已被拒绝，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
        // No hardware controller means no camera was connected.
        assertNull(screen.getHardwareController());
    }

    @Test
    public void progressShowsAtOnceOnTheMainThreadAndDismissDropsOneStillToShow() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog restoring = ProgressUtil.showProgress(screen, "数据恢复中……");
        assertTrue(restoring.isShowing());
        ProgressUtil.dismiss();
        assertFalse(restoring.isShowing());

        // The photo processing asks for its progress from a worker thread, and is done before it shows
        Thread worker = new Thread(() -> ProgressUtil.showProgressCancelable(screen, "2张图片处理中，请稍候", false));
        // The worker's show request is still queued on the main looper when dismiss runs. After
        // idling, the latest dialog is still the first one, so the queued show never produced a
        // dialog.
        worker.start();
        worker.join();
        ProgressUtil.dismiss();
        AppHost.idle();
        assertEquals(restoring, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anItemNotYetGivenAnUploadIdIsLookedUpWithoutACrash() {
        UploadItem listed = new UploadItem();
        listed.setUploadId(7);
        // indexOf calls equals on a fresh item whose setUploadId was never called; it must return
        // -1, not throw.
        assertEquals(-1, Collections.singletonList(listed).indexOf(new UploadItem()));
    }

    // ---- helpers

    /** A signed-in user with a new album, the camera (its storage: the folder) plugged in, and the main list open. */
    private static ServerState.Album signedInWithAlbum(String name, File camera) {
        ServerState state = AppHost.server().state();
        // A distinct number per call: 10000000 plus a remainder from 0 to 89999998 always gives
        // eight digits, e.g. 137 followed by 10000000 to 99999998.
        ServerState.User user = state.signIn("137" + (10000000 + System.nanoTime() % 89999999));
        ServerState.Album album = state.addAlbum(user.id, name, "", Arrays.asList("440100", "广东  广州  天河", "体育中心"),
                Arrays.asList(1700000000L, 1700086400L), "婚礼");
        // Set before any screen opens, so the upload screen finds the folder as its camera
        // storage.
        System.setProperty("efoto.camera.dir", camera.getPath());
        // The stored tokens and user id let the app start already signed in as this user.
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        AppHelper.setUserId(user.id);
        // Registered before MainActivity starts, so any bind to UploadService connects to this
        // instance.
        serveUploadService();
        AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        return album;
    }

    /** From the main list: the album's row, then the camera source of the upload-type dialog. */
    private static UploadActivity openCameraUpload(String albumName, String... mode) {
        AppHost.await("the album in the main list", () -> AppHost.findText(albumName) != null);
        View row = AppHost.findText(albumName);
        // Climbs from the title text to the direct child of the RecyclerView, the row view, which
        // is what gets tapped.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        AppHost.await("the upload-type dialog", () -> AppHost.findText("相机上传") != null);
        for (String choice : mode) {
            AppHost.tap(choice);
        }
        AppHost.tap("相机上传");
        // Waits for the app to request UploadActivity, then creates it from that intent.
        return AppHost.follow(UploadActivity.class);
    }

    /** Binding UploadService gives the service Android creates. */
    private static void serveUploadService() {
        UploadService service = Robolectric.setupService(UploadService.class);
        Intent intent = new Intent(AppHost.app(), UploadService.class);
        // Robolectric connects bindService calls for this component to the binder of the service
        // built above.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    /** Taps an entry of the list dialog on top. */
    private static void chooseItem(String text) {
        AppHost.await("\"" + text + "\" in the list", () -> AppHost.findText(text) != null);
        TextView item = AppHost.findText(text);
        ListView list = (ListView) item.getParent();
        // List dialogs react to item clicks rather than view clicks, so the click goes through the
        // ListView with the item's position.
        list.performItemClick(item, list.getPositionForView(item), 0);
        AppHost.idle();
    }

    /** The app's Room records of the album: photo key -> status. */
    private static Map<String, String> records(String albumId) {
        Map<String, String> records = new HashMap<>();
        // Reads the app's database read-only, using its table and column names as they stand,
        // filtered by the album id.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(AppHost.app().getDatabasePath("efoto").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT uniqueFileNameTag, uploadStatus FROM photo WHERE ablumId = ?",
                     new String[]{albumId})) {
            while (cursor.moveToNext()) {
                records.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return records;
    }

    private static int thumbnails(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A row counts only once its image view holds a drawable.
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.image1)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    private static File jpeg(File dir, String name, long seconds) throws Exception {
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // The rectangle width is seconds mod 300, so files differ: 1700000200 gives 100,
        // 1700000300 gives 200, and 1700000100 gives 0, so nothing is drawn.
        image.getGraphics().fillRect(20, 20, (int) (seconds % 300), 200);
        ImageIO.write(image, "jpg", file);
        // File times are in milliseconds, so the seconds are multiplied by 1000.
        file.setLastModified(seconds * 1000);
        return file;
    }

    /**
     * Depth-first in child order; returns the first view of the type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
