/*
 * Starts screens and dialogs directly through an intent, a fragment transaction or arguments, and
 * checks what each shows or hands back. The server is started once for the class. The helpers sign
 * in a fresh user, open the main screen, and show dialog fragments on it. Wheel contents are read
 * by catching the strings a WheelView passes to Canvas.drawText, and wheels are moved by whole
 * rows with synthetic touch events. Two tests change process-wide system properties and restore
 * them in finally blocks.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterel.common.hardware.HardwareManager;
import com.cyterel.common.widget.WheelView;
import com.cyterel.efoto.dialog.selector.MultiSelectorDialogFragment;
import com.cyterel.efoto.dialog.selector.SelectionResult;
import com.cyterel.efoto.dialog.selector.SelectorData;
import com.cyterel.efoto.dialog.selector.SelectorItem;
import com.cyterel.efoto.dialog.selector.SelectorSelection;
import com.cyterel.efoto.dialog.selector.SingleSelectorDialogFragment;
import com.cyterel.efoto.dialog.upload.UploadDialogFragment;
import com.cyterel.efoto.efoto.MultidexLoadActivity;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageActivity;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageAdapter;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageFragment;
import com.cyterel.efoto.efoto.error.ErrorReportActivity;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.main.home.HomeFragment;
import com.cyterel.efoto.efoto.main.my.MyFragment;
import com.cyterel.efoto.efoto.upload.PictureFragment;
import com.cyterel.efoto.efoto.upload.UploadActivity;
import com.cyterel.efoto.efoto.upload.UploadService;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigActivity;
import com.cyterel.efoto.efoto.userInfo.UserInfoActivity;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.helper.FragmentSwitcher;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import standin.server.ServerState;

/** Issue 12: the screens that nothing in this version opens, started by their intent or route. */
@RunWith(RobolectricTestRunner.class)
public class DormantScreensTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void errorReportShowsTheMessageItIsStartedWith() {
        // The message comes only from the errorMessage extra.
        AppHost.start(new Intent(AppHost.app(), ErrorReportActivity.class).putExtra("errorMessage", "上传中断：磁盘已满"));
        assertNotNull(AppHost.visibleTexts().toString(), AppHost.findText("上传中断：磁盘已满"));
    }

    @Test
    public void childGalleryManageOpensItsRouteWithTheEmptyList() {
        ChildGalleryManageActivity activity = (ChildGalleryManageActivity) AppHost.start(
                new Intent(AppHost.app(), ChildGalleryManageActivity.class));
        // The activity puts its fragment into R.id.container on its own; with no data its adapter
        // has no items.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof ChildGalleryManageFragment);
        RecyclerView list = shown.getView().findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof ChildGalleryManageAdapter);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void uploadConfigShowsItsCheckBoxGroups() {
        AppHost.start(new Intent(AppHost.app(), UploadConfigActivity.class));
        assertTrue(AppHost.visibleTexts().toString(), AppHost.visibleTexts().containsAll(Arrays.asList(
                "上传尺寸", "原图", "3200px", "2400px", "1600px", "自定义", "上传方式", "自动上传", "手动上传",
                "发布方式", "自动发布", "修图后发布", "手动发布")));
    }

    @Test
    public void homeAndMyShowTheirLayoutsAndHomeLeadsToTheProfile() {
        // HomeFragment and MyFragment are swapped into the main screen's container by hand, since
        // the main screen does not show them.
        MainActivity main = openMain();
        HomeFragment home = new HomeFragment();
        FragmentSwitcher.showFragment(home, main.getSupportFragmentManager(), R.id.container);
        AppHost.idle();
        assertTrue(home.getView().findViewById(R.id.toolbar).isShown());
        assertTrue(home.getView().findViewById(R.id.edit_search).isShown());
        assertNotNull(AppHost.findText("完善个人资料后即可查看拍摄日程"));
        AppHost.tap("去完善");
        // The tap only starts an intent; started drains the recorded intents until it finds
        // UserInfoActivity.
        AppHost.await("profile screen started", () -> started(UserInfoActivity.class));

        MyFragment my = new MyFragment();
        FragmentSwitcher.showFragment(my, main.getSupportFragmentManager(), R.id.container);
        AppHost.idle();
        Toolbar toolbar = my.getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertEquals("我的", toolbar.getTitle().toString());
        // The toolbar background must be an opaque black ColorDrawable.
        assertEquals(0xFF000000, ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void uploadDialogCountsTheItemsItIsGiven() {
        MainActivity main = openMain();
        Bundle args = new Bundle();
        // Three JSON items, so the progress bar's maximum is 3 and the label starts at 0%.
        args.putString("upload_list_json", "[{\"name\":\"IMG_1.jpg\"},{\"name\":\"IMG_2.jpg\"},{\"name\":\"IMG_3.jpg\"}]");
        View dialog = show(main, new UploadDialogFragment(), args).getView();
        assertEquals(3, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getMax());
        assertEquals("正在上传 0%", ((TextView) dialog.findViewById(R.id.tv_upload_percent)).getText().toString());
    }

    @Test
    public void singleSelectorShowsItsItemsAndHandsBackTheChosenOne() {
        MainActivity main = openMain();
        Bundle args = new Bundle();
        args.putString("title", "选择类型");
        args.putParcelableArrayList("selector_items", new ArrayList<>(Arrays.asList(
                item("婚礼"), item("会议"), item("年会"))));
        SingleSelectorDialogFragment dialog = new SingleSelectorDialogFragment();
        List<SelectionResult> results = new ArrayList<>();
        // The callback collects each result, so the size check below proves exactly one selection
        // was handed back.
        dialog.setOnSelectedCallback(results::add);
        View view = show(main, dialog, args).getView();

        assertNotNull(AppHost.findText("选择类型"));
        WheelView wheel = view.findViewById(R.id.wheel_single);
        assertEquals(Arrays.asList("婚礼", "会议", "年会"), drawnTexts(wheel));
        // Dragging two rows up moves the selection from the first item to the third, 年会.
        drag(wheel, 2);
        AppHost.tap(view.findViewById(R.id.btn_confirm));
        assertEquals(1, results.size());
        assertEquals("年会", results.get(0).getItem().getItemName());
    }

    @Test
    public void multiSelectorFillsTheSecondWheelFromTheFirstAndHandsBackBoth() {
        MainActivity main = openMain();
        Bundle args = new Bundle();
        // Two categories, each with two subcategories, parsed by Gson into the Parcelable the
        // fragment reads.
        args.putParcelable("selector_data", new Gson().fromJson("{\"first\":["
                + "{\"id\":\"1\",\"name\":\"婚礼\",\"second\":[{\"id\":\"11\",\"name\":\"跟拍\"},{\"id\":\"12\",\"name\":\"直播\"}]},"
                + "{\"id\":\"2\",\"name\":\"会议\",\"second\":[{\"id\":\"21\",\"name\":\"年会\"},{\"id\":\"22\",\"name\":\"发布会\"}]}]}",
                SelectorData.class));
        MultiSelectorDialogFragment dialog = new MultiSelectorDialogFragment();
        List<SelectorSelection> results = new ArrayList<>();
        dialog.setOnSelectedListener(results::add);
        View view = show(main, dialog, args).getView();

        WheelView first = view.findViewById(R.id.wheel_first);
        WheelView second = view.findViewById(R.id.wheel_second);
        assertEquals(Arrays.asList("婚礼", "会议"), drawnTexts(first));
        // The second wheel starts with the first category's children.
        assertEquals(Arrays.asList("跟拍", "直播"), drawnTexts(second));
        drag(first, 1);
        // Moving the first wheel to 会议 must refill the second with its children.
        assertEquals(Arrays.asList("年会", "发布会"), drawnTexts(second));
        drag(second, 1);
        AppHost.tap(view.findViewById(R.id.btn_confirm));
        assertEquals("会议", results.get(0).getCategory().getName());
        assertEquals("发布会", results.get(0).getSubCategory().getName());
    }

    @Test
    public void multiSelectorOffersNothingBelowACategoryWithoutSubcategories() {
        MainActivity main = openMain();
        Bundle args = new Bundle();
        // 会议 has no second list, and 跟拍 has a third level that the two-wheel dialog does not show.
        args.putParcelable("selector_data", new Gson().fromJson("{\"first\":["
                + "{\"id\":\"1\",\"name\":\"婚礼\",\"second\":[{\"id\":\"11\",\"name\":\"跟拍\",\"third\":[{\"id\":\"111\",\"name\":\"全天\"}]},{\"id\":\"12\",\"name\":\"直播\"}]},"
                + "{\"id\":\"2\",\"name\":\"会议\"}]}", SelectorData.class));
        MultiSelectorDialogFragment dialog = new MultiSelectorDialogFragment();
        List<SelectorSelection> results = new ArrayList<>();
        dialog.setOnSelectedListener(results::add);
        View view = show(main, dialog, args).getView();

        drag(view.findViewById(R.id.wheel_first), 1);
        WheelView second = view.findViewById(R.id.wheel_second);
        // Under 会议 the second wheel draws nothing; the drag that follows has no row to land on.
        assertEquals(List.of(), drawnTexts(second));
        drag(second, 1);
        AppHost.tap(view.findViewById(R.id.btn_confirm));
        assertEquals("会议", results.get(0).getCategory().getName());
        // With no subcategory the selection keeps nulls for both lower levels.
        assertEquals(null, results.get(0).getSubCategory());
        assertEquals(null, results.get(0).getItem());
    }

    @Test
    public void pictureFragmentShowsTheCameraPicture() throws Exception {
        // A 64x48 JPEG in a temporary folder that HardwareManager reads as the camera through the
        // system property.
        File camera = Files.createTempDirectory("camera").toFile();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(camera, "IMG_0001.jpg"));
        System.setProperty(HardwareManager.CAMERA_DIR_PROPERTY, camera.getPath());
        try {
            ServerState.User user = login();
            ServerState.Album album = AppHost.server().state().addAlbum(user.id, "单张查看", "",
                    Arrays.asList("440100", "广东  广州  天河", "体育中心"), Arrays.asList(1700000000L, 1700086400L), "婚礼");
            shadowOf(AppHost.app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            // The screens bind UploadService, so its binder is registered before the main screen
            // starts.
            shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(new ComponentName(AppHost.app(),
                    UploadService.class), Robolectric.buildService(UploadService.class).create().get().onBind(null));
            AppHost.start(new Intent(AppHost.app(), MainActivity.class));
            AppHost.await("the album in the main list", () -> AppHost.findText(album.name) != null);
            View row = AppHost.findText(album.name);
            // Climbs from the title view up to the list item, as row does in the card reader test.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            AppHost.tap(row);
            AppHost.await("the upload-type dialog", () -> AppHost.findText("相机上传") != null);
            AppHost.tap("相机上传");
            UploadActivity upload = AppHost.follow(UploadActivity.class);
            AppHost.await("camera scanned", () -> AppHost.findText("检测到有1张照片，未上传1张，是否导入") != null);
            // Declines the import; the picture fragment is opened by hand below.
            AppHost.tap("取消");

            PictureFragment picture = new PictureFragment();
            Bundle args = new Bundle();
            // The handle is the non-negative hashCode of the file's path under the camera folder,
            // i.e. the sign bit cleared.
            args.putInt("handle", "/IMG_0001.jpg".hashCode() & 0x7fffffff);
            picture.setArguments(args);
            // Replaces the upload screen's container and adds a back stack entry, as opening a
            // single picture would.
            upload.getSupportFragmentManager().beginTransaction().replace(R.id.container, picture).addToBackStack(null).commit();
            AppHost.idle();
            android.widget.ImageView view = picture.getView().findViewById(R.id.image1);
            AppHost.await("picture loaded", () -> view.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(64, bitmap.getWidth());
            assertEquals(48, bitmap.getHeight());
            // The action bar must be hidden while the single picture shows.
            assertTrue(!upload.getSupportActionBar().isShowing());
        } finally {
            // Cleared even on failure, so later tests do not see this camera folder.
            System.clearProperty(HardwareManager.CAMERA_DIR_PROPERTY);
        }
    }

    @Test
    public void multidexLoadActivityRunsInItsOwnProcessAndEndsIt() throws Exception {
        // The manifest must run this activity in the package's :multidex process.
        assertEquals(AppHost.app().getPackageName() + ":multidex", AppHost.app().getPackageManager()
                .getActivityInfo(new ComponentName(AppHost.app(), MultidexLoadActivity.class), 0).processName);
        // The activity is expected to delete this flag file when it is done loading.
        File flag = new File(AppHost.app().getCacheDir(), "load_dex.tmp");
        assertTrue(flag.createNewFile());
        // ART reports a 2.x VM version, by which MultiDex knows the VM loads every dex file itself.
        String vm = System.getProperty("java.vm.version");
        // The JVM's own version would look like a VM that needs MultiDex to patch the class
        // loader, so 2.1.0 is set instead.
        System.setProperty("java.vm.version", "2.1.0");
        try {
            AppHost.start(new Intent(AppHost.app(), MultidexLoadActivity.class));
            assertEquals("正在加载中……请稍候", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
            // The end state is the flag file gone and the activity's process killed.
            AppHost.await("multidex installed", () -> !flag.exists() && ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            // The original version is put back even if the test fails.
            System.setProperty("java.vm.version", vm);
        }
    }

    /** A fresh user on the server, logged in as the app stores a login. */
    private static ServerState.User login() {
        // 135 plus a number from 10,000,000 to 99,999,998, always eight digits, so the id has 11
        // digits.
        ServerState.User user = AppHost.server().state().signIn("135" + (10_000_000 + (int) (Math.random() * 89_999_999)));
        AppHelper.setUserId(user.id);
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        return user;
    }

    private static MainActivity openMain() {
        login();
        // Uses the app's own route to the main screen after the login is stored.
        AppHelper.navigateToMain();
        return AppHost.follow(MainActivity.class);
    }

    private static boolean started(Class<?> type) {
        Intent next;
        // Each call to nextStarted consumes one recorded intent, so intents before the match are
        // gone afterwards.
        while ((next = AppHost.nextStarted()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static DialogFragment show(MainActivity host, DialogFragment dialog, Bundle args) {
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        AppHost.idle();
        return dialog;
    }

    private static SelectorItem item(String name) {
        return new Gson().fromJson("{\"itemName\":\"" + name + "\"}", SelectorItem.class);
    }

    /** The row texts the wheel draws. */
    private static List<String> drawnTexts(View wheel) {
        List<String> texts = new ArrayList<>();
        // The bitmap needs a non-zero size, so the wheel must already be laid out; only drawText
        // calls are recorded.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Drags the wheel up by the given number of rows and lets go without a fling. */
    private static void drag(View wheel, int rows) {
        // One row is 40 dp cut to whole pixels, e.g. 40 px at density 1, so two rows move 80 px.
        float row = (int) (40 * wheel.getResources().getDisplayMetrics().density);
        float x = wheel.getWidth() / 2f;
        // The first move goes one pixel past the touch slop, so the wheel treats the gesture as a
        // drag.
        float y = wheel.getHeight() / 2f + ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        // Events are 1000 ms apart, so the release velocity stays too low for a fling and the
        // wheel settles where it was dragged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        AppHost.idle();
    }
}
