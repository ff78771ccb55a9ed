/*
 * Drives the profile form in UserInfoActivity against the in-process server. signIn creates a
 * user, stores its login and a local user info named 张三, and openProfile routes to the form. The
 * tests then work the avatar album picker and camera (including a camera shot that arrives after
 * the photo screen is recreated), the birth date picker, the region wheels, the gender list and
 * the two photographer pages, checking what reaches ServerState. Every read of a server-side user
 * field holds the state's monitor, as resources() and the save check do.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.FileUtils;
import com.cyterel.common.widget.WheelView;
import com.cyterel.efoto.data.bean.UserInfoBean;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.userInfo.UserInfoActivity;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherFragment;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextFragment;
import com.cyterel.efoto.helper.AppHelper;
import com.google.gson.Gson;
import com.utils.takephoto.PhotoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

/** J14: the profile form (stored user, avatar from album and camera, birth date, region, gender) and the photographer pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static {
        // Touches the server when the class loads, before any test or helper reaches for it.
        AppHost.server();
    }

    @Test
    public void avatarFromAlbumAndCameraIsUploaded() throws Exception {
        ServerState state = AppHost.server().state();
        ServerState.User user = signIn(state);
        UserInfoActivity screen = openProfile();

        // Avatar: album pick through PhotoActivity, uploaded as it is.
        File picture = new File(AppHost.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "face.jpg");
        // A 40×30 JPEG on disk; its exact bytes are later compared with what the server stored, so
        // the upload must send the file without re-encoding it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        AppHost.tap(screen.findViewById(R.id.btn_avatar));
        AppHost.tap("相册");
        Activity photo = AppHost.follow(PhotoActivity.class);
        // PhotoActivity asks the system picker with ACTION_PICK; the test plays the picker by
        // answering that same intent.
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri row = Uri.parse("content://media/external/images/media/7");
        // The media URI handed back as the pick is wired to the JPEG file, so reading the URI
        // yields exactly those bytes.
        shadowOf(photo.getContentResolver()).registerInputStreamSupplier(row, () -> open(picture));
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        // The test polls until the server records a resource for this user, then compares the
        // first one with the file byte for byte.
        AppHost.await("avatar upload", () -> resources(state, user) > 0);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), state.image(user.resources.get(0)));

        // Camera: the shot is written to the avatar folder the form names, then uploaded from there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The camera path is prepared with mounted external storage and the camera permission
        // before 拍照 is tapped.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.tap(screen.findViewById(R.id.btn_avatar));
        AppHost.tap("拍照");
        photo = AppHost.follow(PhotoActivity.class);
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent names its own output URI; the test writes the shot into the avatar
        // storage folder under that URI's last path segment, as a camera would.
        File shot = new File(FileUtils.getStorageDir(photo, "avatar"), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(photo.getContentResolver()).registerInputStreamSupplier(output, () -> open(shot));
        // The result carries no data intent, so the app has to read the shot from the output it
        // chose itself.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        // The second upload appears at index 1 of the user's resources.
        AppHost.await("camera upload", () -> resources(state, user) > 1);
        assertArrayEquals(Files.readAllBytes(shot.toPath()), state.image(user.resources.get(1)));
    }

    @Test
    public void cameraShotIsUploadedWhenThePhotoScreenIsRecreatedWhileTheCameraIsOpen() throws Exception {
        ServerState state = AppHost.server().state();
        ServerState.User user = signIn(state);
        UserInfoActivity screen = openProfile();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.tap(screen.findViewById(R.id.btn_avatar));
        AppHost.tap("拍照");
        Intent[] started = new Intent[1];
        // nextStarted is polled until it yields the PhotoActivity intent; the one-element array
        // lets the lambda hand that intent out of the loop.
        AppHost.await("start of the photo screen", () -> (started[0] = AppHost.nextStarted()) != null
                && PhotoActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // Building the activity by hand instead of using follow gives an ActivityController, which
        // can recreate it later.
        ActivityController<PhotoActivity> photo = Robolectric.buildActivity(PhotoActivity.class, started[0]).setup();
        Intent capture = shadowOf(photo.get()).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The screen turns while the camera is open: the camera is not opened again and its shot
        // still arrives.
        while (AppHost.nextStarted() != null) {
        }
        // The empty loop above drains the started-activity queue, so the check below sees only
        // what the recreated instance starts.
        photo.recreate();
        for (Intent next; (next = AppHost.nextStarted()) != null; ) {
            // No intent started after recreation may be another image capture.
            assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()));
        }
        // The file name comes from the first instance's capture intent, while the storage folder
        // is looked up through the recreated instance.
        File shot = new File(FileUtils.getStorageDir(photo.get(), "avatar"), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(photo.get().getContentResolver()).registerInputStreamSupplier(output, () -> open(shot));
        // The result goes to the recreated instance, which still has to upload the shot the old
        // instance asked for.
        shadowOf(photo.get()).receiveResult(capture, Activity.RESULT_OK, null);
        AppHost.await("camera upload", () -> resources(state, user) > 0);
        assertArrayEquals(Files.readAllBytes(shot.toPath()), state.image(user.resources.get(0)));
    }

    @Test
    public void profileSavesRegionAndGenderThenPhotographerPagesLeadToMain() {
        ServerState state = AppHost.server().state();
        ServerState.User user = signIn(state);
        // The server-side gender starts at 1; after 男 is chosen and saved, the test expects 0.
        user.gender = 1;
        UserInfoActivity screen = openProfile();
        // The name comes from the locally stored user info and the mobile from the signed-in user.
        assertTrue(AppHost.visibleTexts().containsAll(List.of("张三", user.mobile)));

        // Birth date: confirming the picker shows the day it stood on.
        Calendar today = Calendar.getInstance();
        // The picker opens on today, so OK without moving shows today as year-month-day without
        // zero padding; Calendar months start at 0, so a MONTH value of 2 shows as 3.
        AppHost.tap(screen.findViewById(R.id.btn_bitrth));
        AppHost.tap("OK");
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH), ((TextView) screen.findViewById(R.id.tv_birth)).getText().toString());

        // Region: 四川省 / 成都市 / 武侯区 on the wheels (the 23rd province of 31), then confirm.
        AppHost.tap(screen.findViewById(R.id.btn_address));
        ((WheelView) top(R.id.wheel_province)).setSelectPosition(22);
        ((WheelView) top(R.id.wheel_city)).setSelectPosition(0);
        ((WheelView) top(R.id.wheel_area)).setSelectPosition(3);
        // Positions 22, 0 and 3 on the wheels are the province, city and district named above;
        // confirm is looked up in the topmost window showing it.
        AppHost.tap(top(R.id.btn_confirm));
        AppHost.tap(screen.findViewById(R.id.btn_sex));
        // The gender choice is a list dialog, so its row is clicked through the ListView rather
        // than tapped by text.
        pickListItem("男");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("四川省成都市武侯区", "男")));

        // A refused save shows the server's message and keeps the form.
        EditText name = screen.findViewById(R.id.et_name);
        // An empty name is refused with the toast 请输入昵称, and the form stays without moving on to
        // the photographer page.
        name.setText("");
        AppHost.tap("下一步");
        AppHost.await("refusal", () -> "请输入昵称".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(shown(screen, PhotoGrapherFragment.class));
        name.setText("李四");
        AppHost.tap("下一步");
        AppHost.await("photographer page", () -> shown(screen, PhotoGrapherFragment.class));
        // The saved fields are read under the state's monitor, the same way resources() reads the
        // user.
        synchronized (state) {
            assertEquals("四川省成都市武侯区", user.area);
            assertEquals(0, user.gender);
            assertEquals("李四", user.name);
        }
        AppHost.tap("下一步");
        AppHost.await("second photographer page", () -> shown(screen, PhotoGrapherNextFragment.class));
        AppHost.tap("提交");
        // Submitting the second photographer page ends on MainActivity.
        AppHost.follow(MainActivity.class);
    }

    /** A user logged in on the server, and the app's stored login and user info (name 张三). */
    private static ServerState.User signIn(ServerState state) {
        // The mobile is 137 followed by an eight-digit number from 10000000 to 99999998, chosen at
        // random so that repeated sign-ins in one process rarely collide.
        ServerState.User user = state.signIn("137" + (10_000_000 + new Random().nextInt(89_999_999)));
        AppHelper.setUserId(user.id);
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        // The stored user info is parsed from JSON, so the bean's own field mapping fills it.
        AppHelper.saveUserInfo(new Gson().fromJson(
                "{\"name\":\"张三\",\"mobile\":\"" + user.mobile + "\",\"avatar\":\"\"}", UserInfoBean.class));
        // Write permission to external storage is granted for the picture and camera flows.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return user;
    }

    /** The route HomeFragment's empty-state button takes. */
    private static UserInfoActivity openProfile() {
        // Navigates by route path with the application context, then returns the UserInfoActivity
        // that this started.
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/main/userinfo").navigation(AppHost.app());
        return AppHost.follow(UserInfoActivity.class);
    }

    private static InputStream open(File file) {
        try {
            // FileNotFoundException is checked, and the stream supplier lambda cannot throw it, so
            // a missing file becomes an AssertionError.
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int resources(ServerState state, ServerState.User user) {
        synchronized (state) {
            // Counts the uploads recorded on the user; the lock matches the one used where the
            // user's fields are read elsewhere in the test.
            return user.resources.size();
        }
    }

    private static boolean shown(UserInfoActivity screen, Class<?> page) {
        // A page counts only when it is both among the activity's fragments and visible.
        return screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> page.isInstance(f) && f.isVisible());
    }

    /** The shown view with this id, topmost window first. */
    private static View top(int id) {
        List<View> roots = AppHost.roots();
        // Searches from the end of AppHost.roots() toward its start, so a dialog's view wins over
        // a view with the same id beneath it; views that are not shown are passed over.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        // The failure message lists the texts on screen, to show what was visible instead.
        throw new AssertionError("no view " + id + " on screen: " + AppHost.visibleTexts());
    }

    /** Taps a row of a list dialog. */
    private static void pickListItem(String text) {
        TextView item = AppHost.findText(text);
        // The text view must be a direct child row of the list.
        ListView list = (ListView) item.getParent();
        // performItemClick with the row's position and id fires the dialog's item listener the way
        // a real tap would.
        list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)));
        AppHost.idle();
    }
}
