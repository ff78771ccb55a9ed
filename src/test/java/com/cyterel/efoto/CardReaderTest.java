/*
 * Drives the upload screen end to end through a USB card reader whose card is a FAT32 image file
 * built on the host with mkfs.vfat, mmd and mcopy. Each test builds a card and stores its reader
 * in the static reader field. It signs a fresh user in on the local server and opens the album's
 * reader upload. The shadow USB manager answers openDevice from that reader and parks the app's
 * permission request in permissionAsked until allow answers it. The tests check the import offer's
 * counts, the grid rows, the uploads as the server state records them, and what happens across
 * detach and re-attach broadcasts.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.upload.UploadActivity;
import com.cyterel.efoto.efoto.upload.UploadService;
import com.cyterel.efoto.helper.AppHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbManager;

import standin.server.ServerState;
import standin.usb.CardReader;

/**
 * Job J9: the upload screen reading a USB card reader (the stand-in reader holds a FAT32 card image). The screen is a
 * phone's (411x891 dp): on Robolectric's default 320x470 dp the upload screen's header leaves its grid no height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CardReaderTest.ReaderUsbManager.class, NumericAddresses.class}, qualifiers = "w411dp-h891dp")
public class CardReaderTest {

    // Set by each test before openReaderUpload; the shadow reads it at call time, so the
    // connection comes from the card of the test that is running.
    private static CardReader reader;
    /** The app's open request to use the reader, waiting for the user's answer. */
    private static PendingIntent permissionAsked;

    /** Android's USB manager: hands out the connection to the stand-in reader and asks the user for permission. */
    @Implements(UsbManager.class)
    public static class ReaderUsbManager extends ShadowUsbManager {
        /**
         * The app never touches a device node: opening any device returns whatever connection the
         * current reader opens on its image file.
         */
        @Implementation
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            return reader.open();
        }

        /**
         * Only records the answer intent; nothing is granted until allow grants the device and
         * sends this intent, so the app stays waiting as if the system dialog were still up.
         */
        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent answer) {
            permissionAsked = answer;
        }
    }


    // Touches AppHost.server() once before any test, so the server the tests sign in against is up
    // before any screen starts.
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    // The card holds IMG_0001 with the same bytes and time as the photo already on the server,
    // plus IMG_0002, IMG_0003 and NOTES.TXT, so the offer expects three photos, two of them new.
    @Test
    public void storageUploadImportsTheNewPhotosOfTheCardAndUploadsThem() throws Exception {
        ServerState state = AppHost.server().state();
        // An 11-digit id that differs per run: 139 plus nanoTime modulo 10^8 padded to eight
        // digits, e.g. 123456789012 ns gives 13956789012.
        ServerState.User user = state.signIn(String.format("139%08d", System.nanoTime() % 100000000));
        // The period is two epoch seconds one day apart (86400 s).
        ServerState.Album album = state.addAlbum(user.id, "读卡器相册", "", Arrays.asList("广东省", "广州市", "天河区"),
                Arrays.asList(1700000000L, 1700086400L), "婚礼");
        byte[] first = jpeg(0);
        state.addPhoto(album.id, user.id, "IMG_0001.JPG", "1700000000", first);
        reader = new CardReader("/dev/bus/usb/001/002", card(first));
        UsbManager usb = AppHost.app().getSystemService(UsbManager.class);
        UploadActivity screen = openReaderUpload(user, "读卡器相册");

        // The photo the server holds shows first; then the screen asks to read the reader.
        assertEquals(1, grid(screen).getAdapter().getItemCount());
        // Answers yes to the question whether to read the reader, which makes the app request USB
        // permission; allow then grants it.
        AppHost.tap("确认");
        allow(usb, reader.device());
        // The text asserts 3 photos on the card with 2 not uploaded: NOTES.TXT is not a photo, and
        // IMG_0001 matches the server's photo by name and time.
        AppHost.await("import offer", () -> AppHost.findText("检测到有3张照片，未上传2张，是否导入") != null);
        AppHost.tap("确认");
        AppHost.await("imported photos", () -> AppHost.visibleTexts().containsAll(Arrays.asList("IMG_0002.JPG", "IMG_0003.JPG")));
        // Three rows: the server's IMG_0001 plus the two imported ones; the card's own IMG_0001
        // adds no row.
        assertEquals(3, grid(screen).getAdapter().getItemCount());
        // Thumbnails load after the items appear, so this waits until all three visible rows hold
        // a drawable.
        AppHost.await("thumbnails", () -> thumbnails(grid(screen)) == 3);

        // Selects every row and uploads the originals.
        AppHost.tap("全选");
        AppHost.tap("原图上传");
        AppHost.await("uploads on the server", () -> state.photos(album.id).size() == 3);
        // TreeMap sorts by key, so the list asserted below is in key order whatever order the
        // server returns the photos in.
        Map<String, String> orientations = new TreeMap<>();
        for (ServerState.Photo photo : state.photos(album.id)) {
            orientations.put(photo.key(), photo.orient);
        }
        // The expected keys join the capture second with the name minus its extension, so each
        // card photo must keep the modification time that mcopy -m stored.
        assertEquals(Arrays.asList("1700000000#IMG_0001", "1700000100#IMG_0002", "1700000200#IMG_0003"),
                new ArrayList<>(orientations.keySet()));
        // Only IMG_0003 was built with jpeg(6), and its EXIF orientation must reach the server as
        // the string "6".
        assertEquals("6", orientations.get("1700000200#IMG_0003"));
        // One success mark per grid row, the photo that was already on the server included.
        AppHost.await("uploaded marks", () -> Collections.frequency(AppHost.visibleTexts(), "上传成功") == 3);

        // Pulled and plugged in again: the screen reloads what the server holds before it reads the card again.
        shadowOf(usb).removeUsbDevice(reader.device());
        // The shadow has already dropped the device when the detach broadcast arrives; the app
        // must answer with the disconnect toast checked below.
        AppHost.app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, reader.device()));
        AppHost.idle();
        assertEquals("usb连接已断开", ShadowToast.getTextOfLatestToast());
        // false means the re-attached device has no permission, so the app must ask again and
        // allow answers once more.
        shadowOf(usb).addOrUpdateUsbDevice(reader.device(), false);
        AppHost.app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, reader.device()));
        AppHost.idle();
        allow(usb, reader.device());
        // Now 0 are not uploaded: all three card photos are on the server in the list the screen
        // reloads.
        AppHost.await("offer after re-attach", () -> AppHost.findText("检测到有3张照片，未上传0张，是否导入") != null);
    }

    // Fifteen card photos, the first six also on the server with the same name and time, check
    // that recycled rows carry no local file name into a server row and that the all filter lists
    // each photo once.
    @Test
    public void gridRowsShowTheirOwnNamesAndTheAllFilterEachPhotoOnce() throws Exception {
        ServerState state = AppHost.server().state();
        ServerState.User user = state.signIn(String.format("138%08d", System.nanoTime() % 100000000));
        ServerState.Album album = state.addAlbum(user.id, "读卡器滚动", "", Arrays.asList("广东省", "广州市", "天河区"),
                Arrays.asList(1700000000L, 1700086400L), "婚礼");
        File dir = RuntimeEnvironment.getTempDirectory().create("card15").toFile();
        File image = new File(dir, "card.img");
        // About 34000 KiB gives 68000 512-byte sectors; with one sector per cluster that leaves
        // more than the 65525 clusters FAT32 needs.
        run(dir, "/usr/sbin/mkfs.vfat", "-F", "32", "-s", "1", "-C", image.getPath(), "34000");
        // The photos go straight into DCIM, which must exist before mcopy writes there.
        run(dir, "mmd", "-i", image.getPath(), "::/DCIM");
        byte[] photo = jpeg(0);
        // Photo i gets time 1700000000 + 100·i, e.g. IMG_0006 at 1700000600; the same bytes serve
        // every file.
        for (int i = 1; i <= 15; i++) {
            String name = String.format("IMG_%04d.JPG", i);
            // Only photos 1 to 6 reach the server, which leaves 9 for the offer. The server gets
            // the time as a decimal string, the card gets it as the file's modification time.
            if (i <= 6) {
                state.addPhoto(album.id, user.id, name, String.valueOf(1700000000L + i * 100), photo);
            }
            copy(dir, image, photo, 1700000000L + i * 100, "::/DCIM/" + name);
        }
        reader = new CardReader("/dev/bus/usb/001/003", image);
        UsbManager usb = AppHost.app().getSystemService(UsbManager.class);
        UploadActivity screen = openReaderUpload(user, "读卡器滚动");
        AppHost.tap("确认");
        allow(usb, reader.device());
        AppHost.await("import offer", () -> AppHost.findText("检测到有15张照片，未上传9张，是否导入") != null);
        AppHost.tap("确认");
        RecyclerView grid = grid(screen);
        // 15 = 6 server rows + 9 imported ones; the card's six matching photos add no rows.
        AppHost.await("imported photos", () -> grid.getAdapter().getItemCount() == 15);

        // Scrolled down to the imported photos and back up: the server's photos show no local photo's name.
        for (int step = 0; step < 10; step++) {
            // Five 300 px steps down and five up bring the list back to the top, so the first rows
            // were rebound after showing imported photos.
            grid.scrollBy(0, step < 5 ? 300 : -300);
        }
        AppHost.idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Positions 0 to 5 are the server's photos here, and their file name field must be
            // blank.
            if (grid.getChildAdapterPosition(child) < 6) {
                assertEquals("", ((TextView) child.findViewById(R.id.filename_field)).getText().toString());
            }
        }

        // Switching to the uploaded filter and back to all rebuilds the list; 15 rows means no
        // photo is listed twice.
        AppHost.tap(screen.findViewById(R.id.tv_has_upload));
        AppHost.tap(screen.findViewById(R.id.tv_all));
        assertEquals(15, grid.getAdapter().getItemCount());
    }

    // The same card is read again after re-attach, with one photo added and nothing uploaded; the
    // grid must merge, giving 4 rows rather than 3 + 4.
    @Test
    public void photosReadAgainAfterReAttachShowOnce() throws Exception {
        ServerState state = AppHost.server().state();
        ServerState.User user = state.signIn(String.format("136%08d", System.nanoTime() % 100000000));
        ServerState.Album album = state.addAlbum(user.id, "重插相册", "", Arrays.asList("广东省", "广州市", "天河区"),
                Arrays.asList(1700000000L, 1700086400L), "婚礼");
        File card = card(jpeg(0));
        reader = new CardReader("/dev/bus/usb/001/004", card);
        UsbManager usb = AppHost.app().getSystemService(UsbManager.class);
        UploadActivity screen = openReaderUpload(user, album.name);
        AppHost.tap("确认");
        allow(usb, reader.device());
        AppHost.await("import offer", () -> AppHost.findText("检测到有3张照片，未上传3张，是否导入") != null);
        AppHost.tap("确认");
        AppHost.await("imported photos", () -> grid(screen).getAdapter().getItemCount() == 3);

        // Pulled, one more photo taken, plugged in again before any upload: each photo shows once.
        shadowOf(usb).removeUsbDevice(reader.device());
        AppHost.app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, reader.device()));
        AppHost.idle();
        // Written into the image while the device is detached; mcopy edits the same file the
        // reader serves.
        copy(card.getParentFile(), card, jpeg(0), 1700000400L, "::/DCIM/IMG_0004.JPG");
        shadowOf(usb).addOrUpdateUsbDevice(reader.device(), false);
        AppHost.app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, reader.device()));
        AppHost.idle();
        allow(usb, reader.device());
        // All 4 are not uploaded, since nothing was uploaded before the reader was pulled.
        AppHost.await("offer after re-attach", () -> AppHost.findText("检测到有4张照片，未上传4张，是否导入") != null);
        AppHost.tap("确认");
        AppHost.await("the new photo read", () -> AppHost.findText("IMG_0004.JPG") != null);
        assertEquals(4, grid(screen).getAdapter().getItemCount());
    }

    // An unlistable folder must not stop the scan, and two files named IMG_0001.JPG in different
    // folders must upload as two photos, told apart by their times.
    @Test
    public void unreadableFolderAndSameNamesInTwoFoldersStillUploadEachPhoto() throws Exception {
        ServerState state = AppHost.server().state();
        ServerState.User user = state.signIn(String.format("139%08d", System.nanoTime() % 100000000));
        ServerState.Album album = state.addAlbum(user.id, "同名相册", "", Arrays.asList("广东省", "广州市", "天河区"),
                Arrays.asList(1700000000L, 1700086400L), "婚礼");
        // DCIM/BROKEN comes first and can't be listed (its cluster lies past the card's end); two IMG_0001.JPG follow.
        File dir = RuntimeEnvironment.getTempDirectory().create("card2").toFile();
        File image = new File(dir, "card.img");
        run(dir, "/usr/sbin/mkfs.vfat", "-F", "32", "-s", "1", "-C", image.getPath(), "34000");
        // BROKEN is made first, so its entry comes first among DCIM's subfolders.
        run(dir, "mmd", "-i", image.getPath(), "::/DCIM", "::/DCIM/BROKEN", "::/DCIM/100CANON", "::/DCIM/101CANON");
        byte[] older = jpeg(0);
        // jpeg(6) differs from jpeg(0) by its EXIF block, so the two uploads can be told apart by
        // their bytes.
        byte[] newer = jpeg(6);
        copy(dir, image, older, 1700000100L, "::/DCIM/100CANON/IMG_0001.JPG");
        copy(dir, image, newer, 1700000200L, "::/DCIM/101CANON/IMG_0001.JPG");
        byte[] bytes = Files.readAllBytes(image.toPath());
        // ISO-8859-1 maps each byte to one char, so indexOf returns a byte offset. The pattern is
        // the 11-character space-padded short name followed by the directory attribute 0x10.
        String text = new String(bytes, "ISO-8859-1");
        int entry = text.indexOf("BROKEN     \u0010");
        // In a FAT32 directory entry, bytes 20 and 21 hold the high 16 bits of the first cluster,
        // little-endian; 0x0fff there points the folder far past this card's last cluster.
        bytes[entry + 20] = (byte) 0xff;
        bytes[entry + 21] = (byte) 0x0f;
        Files.write(image.toPath(), bytes);
        reader = new CardReader("/dev/bus/usb/001/003", image);
        UsbManager usb = AppHost.app().getSystemService(UsbManager.class);
        UploadActivity screen = openReaderUpload(user, "同名相册");

        AppHost.tap("确认");
        allow(usb, reader.device());
        // The two IMG_0001.JPG copies; BROKEN adds none and must not end the scan.
        AppHost.await("import offer", () -> AppHost.findText("检测到有2张照片，未上传2张，是否导入") != null);
        AppHost.tap("确认");
        AppHost.await("thumbnails", () -> grid(screen).getAdapter().getItemCount() == 2 && thumbnails(grid(screen)) == 2);
        AppHost.tap("全选");
        AppHost.tap("原图上传");
        AppHost.await("uploads on the server", () -> state.photos(album.id).size() == 2);
        Map<String, byte[]> uploaded = new TreeMap<>();
        for (ServerState.Photo photo : state.photos(album.id)) {
            uploaded.put(photo.key(), photo.bytes);
        }
        // Each key must hold its own file's bytes: 1700000100 is the 100CANON copy, 1700000200 the
        // 101CANON one.
        assertArrayEquals(older, uploaded.get("1700000100#IMG_0001"));
        assertArrayEquals(newer, uploaded.get("1700000200#IMG_0001"));
    }

    /** Signed in as the user with the reader plugged in, the album's reader upload opens and asks to read the reader. */
    private static UploadActivity openReaderUpload(ServerState.User user, String albumName) {
        // The device is listed before the app starts, so it is already attached when the screen
        // looks; false leaves the permission to allow.
        shadowOf(AppHost.app().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(reader.device(), false);
        // Stores the login, so MainActivity opens signed in as this user.
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        AppHelper.setUserId(user.id);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Must run before the app starts, so that a bind to UploadService returns the service set
        // up here.
        serveUploadService();
        AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        AppHost.await("album list", () -> AppHost.findText(albumName) != null);
        // Taps the list item that holds the album's title, not the title's text view.
        AppHost.tap(row(AppHost.findText(albumName)));
        AppHost.await("upload type dialog", () -> AppHost.findText("读卡器上传") != null);
        AppHost.tap("读卡器上传");
        // The reader question only appears once the upload screen has started.
        UploadActivity screen = AppHost.follow(UploadActivity.class);
        AppHost.await("reader question", () -> AppHost.findText("是否读取读卡器资源") != null);
        return screen;
    }

    /** Once the app asks, the user allows it the reader: Android grants it and sends the app's answer intent. */
    private static void allow(UsbManager usb, UsbDevice device) throws PendingIntent.CanceledException {
        // Waits for the app's own request, so the grant answers this request and not an earlier
        // one.
        AppHost.await("permission request", () -> permissionAsked != null);
        // The grant comes before the answer intent is sent, so it is in place when the app handles
        // the intent.
        usb.grantPermission(device);
        permissionAsked.send(AppHost.app(), 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Cleared, so the next allow after a re-attach waits for a new request.
        permissionAsked = null;
        AppHost.idle();
    }

    /** Binding UploadService gives the service Android creates. */
    private static void serveUploadService() {
        // Robolectric creates the service; its binder is then registered as the answer to any
        // bindService for UploadService.
        UploadService service = Robolectric.setupService(UploadService.class);
        Intent intent = new Intent(AppHost.app(), UploadService.class);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    /** A memory card: FAT32 with DCIM/100CANON/IMG_0001.JPG, IMG_0002.JPG, DCIM/IMG_0003.JPG and NOTES.TXT. */
    private static File card(byte[] first) throws Exception {
        File dir = RuntimeEnvironment.getTempDirectory().create("card").toFile();
        File image = new File(dir, "card.img");
        run(dir, "/usr/sbin/mkfs.vfat", "-F", "32", "-s", "1", "-C", image.getPath(), "34000");
        run(dir, "mmd", "-i", image.getPath(), "::/DCIM", "::/DCIM/100CANON");
        // Times are 100 s apart, 1700000000 to 1700000300, so each file gets its own time and, in
        // copy, its own staging name.
        copy(dir, image, first, 1700000000L, "::/DCIM/100CANON/IMG_0001.JPG");
        copy(dir, image, jpeg(0), 1700000100L, "::/DCIM/100CANON/IMG_0002.JPG");
        copy(dir, image, jpeg(6), 1700000200L, "::/DCIM/IMG_0003.JPG");
        // A non-photo file at the root, which the expected photo counts leave out.
        copy(dir, image, "拍摄记录".getBytes("UTF-8"), 1700000300L, "::/NOTES.TXT");
        return image;
    }

    // Stages the bytes in dir as f<seconds> and gives that file the capture time; mcopy -m carries
    // the modification time into the FAT entry. Two calls with the same seconds in one dir share
    // the staging name.
    private static void copy(File dir, File image, byte[] bytes, long seconds, String target) throws Exception {
        File file = new File(dir, "f" + seconds);
        Files.write(file.toPath(), bytes);
        Files.setLastModifiedTime(file.toPath(), FileTime.from(seconds, TimeUnit.SECONDS));
        run(dir, "mcopy", "-m", "-i", image.getPath(), file.getPath(), target);
    }

    // Runs an external tool in dir and fails the test with its command line and output unless it
    // exits with 0.
    private static void run(File dir, String... command) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
        // FAT keeps local time; libaums reads it in this JVM's zone.
        builder.environment().put("TZ", TimeZone.getDefault().getID());
        Process process = builder.start();
        // Output is read in full before waitFor, so the tool cannot block on a full pipe; stderr
        // is merged into it.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(String.join(" ", command) + ": " + output, 0, process.waitFor());
    }

    /** A 160x120 JPEG; orientation 6 adds an EXIF block saying it is to be turned 90 degrees. */
    private static byte[] jpeg(int orientation) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(10, 10, 60, 40);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        byte[] jpeg = out.toByteArray();
        // Orientation 0 returns the encoder's JPEG unchanged, with no EXIF block.
        if (orientation == 0) {
            return jpeg;
        }
        byte[] exif = {(byte) 0xff, (byte) 0xe1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream withExif = new ByteArrayOutputStream();
        // The block is placed after the file's first two bytes, ahead of the encoder's own
        // segments; only the orientation value varies.
        withExif.write(jpeg, 0, 2);
        withExif.write(exif);
        withExif.write(jpeg, 2, jpeg.length - 2);
        return withExif.toByteArray();
    }

    private static RecyclerView grid(UploadActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    private static int thumbnails(RecyclerView grid) {
        // Counts only the children attached to the list, so rows scrolled off screen are not
        // included.
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.image1);
            if (image.getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    /** The list row holding a view. */
    private static View row(View view) {
        // Climbs parents until the next parent is the RecyclerView; the view reached is the list
        // item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
