/*
 * Drives the album upload flow end to end through the real screens. Each test signs in a fresh
 * user on the shared server, creates an album and writes small JPEG files. It lists those files
 * through the MediaImages provider and binds the app to either a real UploadService or a binder
 * that always fails. It then opens the upload-type dialog from the album's row in the main list,
 * answers the permission request and makes a choice in the picker. Finally it waits on server
 * state, the service's self-stop, broadcasts or toasts and the dialog's progress views.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.upload.UploadService;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.event.ProgressCount;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

/** J7 + J10 + J11: from a row of the main list, the upload-type dialog, the phone gallery and the OSS upload service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddresses.class)
public class GalleryUploadTest {

    /**
     * The exact permission array the app must ask for when only read access is granted;
     * answerPermission compares the request against it, and tests that grant STORAGE[0] up front
     * get no permission request at all.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Gets the server before any test, so the user, album and photo calls in the tests all see one
     * running instance.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void pickedGalleryImagesAreUploadedToTheAlbum() throws Exception {
        ServerState.User user = signIn();
        // The album is added straight into server state for this user, so the main list loaded by
        // openUploadDialog has a row titled with album.name.
        ServerState.Album album = AppHost.server().state().addAlbum(user.id, "画廊上传", "",
                Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");
        // EXIF orientation ROTATE_90 is the standard value 6 and NORMAL is 1; the loop below
        // expects exactly these as each photo's orient on the server.
        File first = jpeg("IMG_0001.jpg", 1700000100, ExifInterface.ORIENTATION_ROTATE_90);
        File second = jpeg("IMG_0002.jpg", 1700000200, ExifInterface.ORIENTATION_NORMAL);
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to MediaImages,
        // which must be filled by add before the picker opens.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        MediaImages.add(first, second);
        // Only READ is granted, so the app still has to request WRITE_EXTERNAL_STORAGE, and
        // answerPermission consumes that request intent.
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The service is created here and its binder is handed to bindService, so the app uploads
        // through this instance and the test can ask its shadow whether it stopped itself.
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), UploadService.class), service.onBind(null));

        FragmentActivity main = openUploadDialog(album.name);
        AppHost.tap("相册上传");
        answerPermission(main, true);
        // The service start is consumed here, so the next started intent that pick reads is the
        // picker itself.
        assertEquals(UploadService.class.getName(), shadowOf(AppHost.app()).getNextStartedService()
                .getComponent().getClassName());

        pick(main, 2);

        View dialog = uploadDialog(main).getView();
        TextView percent = dialog.findViewById(R.id.tv_upload_percent);
        // All three conditions must hold together: both puts recorded, the service stopped by
        // itself, and the percent label showing its final text.
        AppHost.await("both photos on the server", () -> AppHost.server().state().photos(album.id).size() == 2
                && shadowOf(service).isStoppedBySelf() && "上传完成 100%".equals(percent.getText().toString()));
        // Each photo-ready entry is built from the file's last-modified seconds, a '#', and the
        // name without extension; for example jpeg("IMG_0001.jpg", 1700000100, …) must appear as
        // "1700000100#IMG_0001".
        String ready = get("v1/albums/" + album.id + "/photo-ready?self=1&start=&all_member=false", user);
        assertTrue(ready, ready.contains("\"1700000100#IMG_0001\"") && ready.contains("\"1700000200#IMG_0002\""));
        for (ServerState.Photo photo : AppHost.server().state().photos(album.id)) {
            // Photos are matched by file name, because server order is not asserted.
            File file = photo.fileName.equals(first.getName()) ? first : second;
            assertArrayEquals(Files.readAllBytes(file.toPath()), photo.bytes);
            assertEquals(file == first ? "6" : "1", photo.orient);
        }
        // Max and progress both equal the number of photos picked, which is 2 here.
        ProgressBar bar = dialog.findViewById(R.id.progress_bar);
        assertEquals(2, bar.getMax());
        assertEquals(2, bar.getProgress());
    }

    @Test
    public void refusedStoragePermissionStartsNoUpload() {
        ServerState.User user = signIn();
        ServerState.Album album = AppHost.server().state().addAlbum(user.id, "拒绝权限", "",
                Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");

        FragmentActivity main = openUploadDialog(album.name);
        AppHost.tap("相册上传");
        answerPermission(main, false);

        // Refusal must leave no started service and no picker intent, and the upload-type dialog
        // must still be showing.
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
        assertNull(AppHost.nextStarted());
        assertTrue(AppHost.visibleTexts().contains("相册上传"));
    }

    @Test
    public void failedUploadStopsTheServiceAndRecordsNothing() throws Exception {
        ServerState.User user = signIn();
        ServerState.Album album = AppHost.server().state().addAlbum(user.id, "失败上传", "",
                Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");
        File gone = jpeg("IMG_0009.jpg", 1700000900, ExifInterface.ORIENTATION_NORMAL);
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        MediaImages.add(gone);
        // The file is listed in the media store but deleted from disk, so the picker returns a
        // path whose read fails during the upload.
        assertTrue(gone.delete());
        // With both permissions granted, no permission request is made, and the first started
        // intent is the service.
        shadowOf(AppHost.app()).grantPermissions(STORAGE[0], "android.permission.READ_EXTERNAL_STORAGE");
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), UploadService.class), service.onBind(null));

        FragmentActivity main = openUploadDialog(album.name);
        AppHost.tap("相册上传");
        assertEquals(UploadService.class.getName(), shadowOf(AppHost.app()).getNextStartedService()
                .getComponent().getClassName());
        pick(main, 1);

        // Only the self-stop is awaited; the empty photo list then shows that the failed put left
        // no record behind.
        AppHost.await("the service to stop after the failed put", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(AppHost.server().state().photos(album.id).isEmpty());
    }

    @Test
    public void photoReadyAnswerWithoutResultCanBeParcelled() {
        // The JSON carries only an error and no result, so the bean's map field stays null and
        // must survive being written to and read from a parcel.
        GalleryHasUploadBean answer = new Gson().fromJson(
                "{\"error\":{\"isOk\":false,\"errCode\":404000,\"errDesc\":\"相册不存在\"}}",
                GalleryHasUploadBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("answer", answer);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(extras);
        // The position must be rewound to 0 before reading; otherwise readBundle starts after the
        // written data.
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        GalleryHasUploadBean back = read.getParcelable("answer");
        parcel.recycle();
        assertEquals("相册不存在", back.getError().getErrDesc());
        assertNull(back.getMap());
    }

    @Test
    public void aBatchAfterOneWithAFailedPhotoCountsOnlyItsOwnPuts() throws Exception {
        ServerState.User user = signIn();
        ServerState.Album album = AppHost.server().state().addAlbum(user.id, "两批上传", "",
                Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");
        File kept = jpeg("IMG_0011.jpg", 1700001100, ExifInterface.ORIENTATION_NORMAL);
        File gone = jpeg("IMG_0012.jpg", 1700001200, ExifInterface.ORIENTATION_NORMAL);
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        // One listed file stays on disk and one is deleted, so the first batch ends with one put
        // done and one failed.
        MediaImages.add(kept, gone);
        assertTrue(gone.delete());
        shadowOf(AppHost.app()).grantPermissions(STORAGE[0], "android.permission.READ_EXTERNAL_STORAGE");
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), UploadService.class), service.onBind(null));
        // Every GalleryUploadBackEvent broadcast adds the count from its ProgressCount JSON, in
        // arrival order.
        List<Integer> counts = new ArrayList<>();
        AppHost.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(new Gson().fromJson(intent.getStringExtra("GalleryUploadBackEvent"), ProgressCount.class).getCount());
            }
        }, new IntentFilter("GalleryUploadBackEvent"));

        FragmentActivity main = openUploadDialog(album.name);
        AppHost.tap("相册上传");
        pick(main, 2);
        // The first batch is finished once one photo is on the server, the service has stopped
        // itself and exactly one count has arrived.
        AppHost.await("one put done, one failed", () -> AppHost.server().state().photos(album.id).size() == 1
                && shadowOf(service).isStoppedBySelf() && counts.size() == 1);
        // add replaces the whole listed set, so the second picker shows only these two new files,
        // both present on disk.
        MediaImages.add(jpeg("IMG_0013.jpg", 1700001300, ExifInterface.ORIENTATION_NORMAL),
                jpeg("IMG_0014.jpg", 1700001400, ExifInterface.ORIENTATION_NORMAL));
        AppHost.tap("相册上传");
        pick(main, 2);

        AppHost.await("the second batch on the server", () -> AppHost.server().state().photos(album.id).size() == 3
                && counts.size() == 3);
        // Counts [1, 1, 2] mean the first batch reported its single success, and the second batch
        // counted 1 and then 2 from its own puts, not 2 and 3 carried over from the first batch.
        assertEquals(Arrays.asList(1, 1, 2), counts);
        TextView percent = uploadDialog(main).getView().findViewById(R.id.tv_upload_percent);
        assertEquals("上传完成 100%", percent.getText().toString());
    }

    @Test
    public void aBatchTheServiceCannotTakeIsShownAsFailed() throws Exception {
        ServerState.User user = signIn();
        ServerState.Album album = AppHost.server().state().addAlbum(user.id, "服务断开", "",
                Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        MediaImages.add(jpeg("IMG_0021.jpg", 1700002100, ExifInterface.ORIENTATION_NORMAL));
        // Both permissions are granted up front, so no request is made before the picker.
        shadowOf(AppHost.app()).grantPermissions(STORAGE[0], "android.permission.READ_EXTERNAL_STORAGE");
        // The service's process has died: every call on its binder fails.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), UploadService.class), new UploadAidl.Stub() {
                    @Override
                    public String getName() throws RemoteException {
                        throw new DeadObjectException();
                    }

                    @Override
                    public void upload(List<String> filePath, List<String> fileName, List<String> catchTime, List orient,
                                       List size, boolean isOriginal, String folderId, String ossResultJson,
                                       List<String> releaseId, boolean isGalleryUpload) throws RemoteException {
                        throw new DeadObjectException();
                    }
                });

        FragmentActivity main = openUploadDialog(album.name);
        AppHost.tap("相册上传");
        pick(main, 1);

        // The batch must be answered with the failure toast and must never show the start toast;
        // the progress layout stays hidden.
        AppHost.await("the answer to the batch", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast("开始上传……"));
        assertEquals(View.GONE, uploadDialog(main).getView().findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void aPhotoWhoseNewNameAFolderHoldsIsUploadedFromWhereItIs() throws Exception {
        ServerState.User user = signIn();
        ServerState.Album album = AppHost.server().state().addAlbum(user.id, "改名上传", "",
                Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");
        File photo = jpeg("DSC_0031.jpg", 1700003100, ExifInterface.ORIENTATION_NORMAL);
        // A directory named IMG_0031.jpg, holding one file, sits beside the photo, so the target
        // name is already taken on disk.
        File taken = new File(photo.getParentFile(), "IMG_0031.jpg");
        assertTrue(taken.mkdirs() && new File(taken, "IMG_0031.xmp").createNewFile());
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        MediaImages.add(photo);
        shadowOf(AppHost.app()).grantPermissions(STORAGE[0], "android.permission.READ_EXTERNAL_STORAGE");
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), UploadService.class), service.onBind(null));
        FragmentActivity main = openUploadDialog(album.name);
        AppHost.tap("相册上传");

        // No screen asks for renaming yet: the dialog's presenter is called with it, the file to be named IMG_0031.jpg.
        DialogFragment dialog = uploadDialog(main);
        // The presenter is read from the dialog's private field so uploadFiles can be called
        // directly with a new name.
        Field field = dialog.getClass().getDeclaredField("presenter");
        field.setAccessible(true);
        Object presenter = field.get(dialog);
        Method uploadFiles = presenter.getClass().getMethod("uploadFiles", String.class, List.class, List.class,
                List.class, List.class, OssRequest.class, boolean.class, boolean.class, boolean.class, List.class);
        uploadFiles.setAccessible(true);
        OssRequest request = new OssRequest();
        request.setNumber(1);
        request.setSuffix("jpg");
        request.setId(album.id);
        // The arguments are the album id, the new names, the capture seconds as strings, the
        // files, their orientations, the OSS request for one jpg, three flags and one empty entry
        // per file.
        uploadFiles.invoke(presenter, album.id, Arrays.asList("IMG_0031.jpg"), Arrays.asList("1700003100"),
                Arrays.asList(photo), Arrays.asList(1), request, false, false, true, Arrays.asList(""));

        AppHost.await("the photo on the server", () -> AppHost.server().state().photos(album.id).size() == 1);
        ServerState.Photo uploaded = AppHost.server().state().photos(album.id).get(0);
        // The server stores the new name while the bytes are those of the untouched DSC_0031.jpg
        // at its original path.
        assertEquals("IMG_0031.jpg", uploaded.fileName);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded.bytes);
    }

    // ---- helpers

    /** The picker the app opened: the first count images tapped, then OK; its result goes back to the app. */
    private static void pick(FragmentActivity main, int count) {
        // The picker's intent is taken from the started queue and launched; the app's request must
        // be the next started intent at this point.
        Intent pick = AppHost.nextStarted();
        Activity picker = AppHost.start(pick);
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < count; i++) {
            // The grid's first count children are tapped, in order, before OK.
            grid.getChildAt(i).performClick();
        }
        // The OK label includes the number selected, so a wrong selection count makes this tap
        // miss.
        AppHost.tap("OK (" + count + "/9)");
        // The picker's result code and intent are delivered back to main as the answer to the pick
        // intent.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ServerState.User signIn() {
        // The suffix ranges over 10000000 to 99999998, so every number is "139" plus eight digits
        // (e.g. 0.5 gives 139 54999999), and each test gets a fresh user.
        ServerState.User user = AppHost.server().state().signIn("139" + (10000000 + (int) (Math.random() * 89999999)));
        // The app's stored session is replaced with this user's tokens and id, so the main list
        // loads this user's albums.
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        AppHelper.setUserId(user.id);
        return user;
    }

    /** The main list with the album's row, tapped: the upload-type dialog shows. */
    private static FragmentActivity openUploadDialog(String albumName) {
        FragmentActivity main = (FragmentActivity) AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        // The album's text view is awaited before it is looked up.
        AppHost.await("the album in the main list", () -> AppHost.findText(albumName) != null);
        View row = AppHost.findText(albumName);
        // The walk climbs from the text view to the direct child of the RecyclerView, so the tap
        // lands on the list item itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        // The dialog counts as shown once its "相册上传" option is findable.
        AppHost.await("the upload-type dialog", () -> AppHost.findText("相册上传") != null);
        return main;
    }

    private static DialogFragment uploadDialog(FragmentActivity main) {
        // The dialog is looked up by tag in each top-level fragment's child manager, so it must
        // have been shown by a page fragment, not by the activity.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            Fragment dialog = page.getChildFragmentManager().findFragmentByTag("UploadTypeDialogFragment");
            if (dialog != null) {
                return (DialogFragment) dialog;
            }
        }
        throw new AssertionError("no upload-type dialog");
    }

    /** Answers the runtime permission request the app made, as the system's dialog would. */
    private static void answerPermission(Activity activity, boolean granted) {
        // This must be the next started intent, and it must request exactly STORAGE.
        Intent request = AppHost.nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(STORAGE, names);
        int[] results = new int[names.length];
        // Every requested permission receives the same answer.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Idling after delivery lets the app's permission callback run before the test continues.
        AppHost.idle();
    }

    private static File jpeg(String name, long seconds, int orientation) throws Exception {
        // The files go under the app's external files dir, in DCIM, so the paths the provider
        // reports stay inside test storage.
        File dir = new File(AppHost.app().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // One pixel is seeded from the name's hash, masked to 24 RGB bits, so different test
        // photos are unlikely to be byte-identical.
        image.setRGB(0, 0, name.hashCode() & 0xffffff);
        ImageIO.write(image, "jpg", file);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // saveAttributes rewrites the file, so the modification time is set only after it; in the
        // other order the write would replace the seconds the server check expects.
        exif.saveAttributes();
        // Seconds are turned into milliseconds, e.g. 1700000100 becomes 1700000100000.
        file.setLastModified(seconds * 1000);
        return file;
    }

    private static String get(String path, ServerState.User user) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
        // The user's access token is sent in the x-access-token header.
        connection.setRequestProperty("x-access-token", user.accessToken);
        // The \A delimiter makes the whole body one token, so next() returns it in full; an empty
        // body makes next() throw.
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    /**
     * Searches depth-first in child order and returns the first view of the type, or null when
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** The device's media store of images, as far as the picker reads it: id, path, mime type. */
    public static class MediaImages extends ContentProvider {
        /**
         * Static, so the test and the provider instance created by setupContentProvider share one
         * list.
         */
        private static final List<File> IMAGES = new ArrayList<>();

        /**
         * Replaces the listed files rather than appending to them.
         */
        static void add(File... files) {
            IMAGES.clear();
            IMAGES.addAll(Arrays.asList(files));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < IMAGES.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // _ID is the 1-based index, DATA is the absolute path, and any other column
                    // gets the mime type "image/jpeg".
                    row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? (Object) (i + 1L)
                            : projection[c].equals(MediaStore.Images.Media.DATA) ? IMAGES.get(i).getAbsolutePath()
                            : "image/jpeg";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
