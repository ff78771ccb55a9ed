package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.efoto.dialog.uploadtype.UploadTypeDialogFragment;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryActivity;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.webview.WebViewActivity;
import com.cyterel.efoto.helper.AppHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;
import standin.server.ServerState.Album;
import standin.server.ServerState.User;

/** J5: the main screen lists the logged-in user's schedule of albums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListTest {

    private static final ServerState STATE = AppHost.server().state();
    private static int users;

    /** A fresh user on the server, logged in as the app stores a login. */
    static User login() {
        User user = STATE.signIn(String.format("1366%07d", ++users));
        AppHelper.setUserId(user.id);
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        return user;
    }

    static Album album(User user, String name) {
        return STATE.addAlbum(user.id, name, "", Arrays.asList("440100", "广东省  广州市  天河区", "体育西路1号"),
                Arrays.asList(1700000000L, 1700003600L), "wedding");
    }

    /** Opens the main screen the way the app does after login. */
    static MainActivity openMain() {
        AppHelper.navigateToMain();
        return AppHost.follow(MainActivity.class);
    }

    @Test
    public void listsAlbumsWithCoversRefreshesAndOpensUploadType() throws Exception {
        User user = login();
        Album first = album(user, "婚礼跟拍");
        first.cover = STATE.putImage(png(0xFF0000));
        MainActivity main = openMain();

        AppHost.await("first album row", () -> AppHost.findText("婚礼跟拍") != null);
        List<String> texts = AppHost.visibleTexts();
        assertTrue(texts.toString(), texts.contains("活动地址：广东省  广州市  天河区体育西路1号"));
        assertTrue(texts.toString(), texts.contains("拍摄码：" + first.code));
        assertTrue(texts.toString(), texts.contains("活动时间："
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700000000000L))));
        ImageView cover = row("婚礼跟拍").findViewById(R.id.image_view);
        AppHost.await("cover decoded", () -> cover.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        assertEquals(0xFFFF0000, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        Album second = album(user, "年会直播");
        pull(main.findViewById(R.id.refreshLayout));
        AppHost.await("added album after pull", () -> AppHost.findText("年会直播") != null);
        assertEquals(View.GONE, row("年会直播").findViewById(R.id.image_view).getVisibility());

        AppHost.tap(row("婚礼跟拍"));
        Fragment upload = main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppHost.await("upload type dialog", () -> upload.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UploadTypeDialogFragment));
        Fragment dialog = upload.getChildFragmentManager().getFragments().get(0);
        assertEquals(first.id, dialog.getArguments().getString("ablum_id"));
    }

    @Test
    public void previewAndCreateOpenTheirScreens() {
        User user = login();
        Album album = album(user, "毕业照");
        openMain();
        AppHost.await("row", () -> AppHost.findText("毕业照") != null);

        AppHost.tap(row("毕业照").findViewById(R.id.tv_preview));
        assertEquals(AppHost.server().baseUrl() + album.id, started(WebViewActivity.class).getStringExtra("url"));

        AppHost.tap("创建相册");
        assertNotNull(started(CreateGalleryActivity.class));
    }

    @Test
    public void emptyAccountShowsEmptyViewAndErrorShowsMessage() {
        login();
        openMain();
        AppHost.await("empty view", () -> AppHost.findText("暂无相册，点击“创建相册”新建一个吧") != null);

        AppHelper.setLoginCookie("unknown-token");
        pull(AppHost.findText("暂无相册，点击“创建相册”新建一个吧"));
        AppHost.await("error toast", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backTwiceExits() {
        login();
        MainActivity main = openMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The intent of the next activity started, checked to be of this class. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = AppHost.nextStarted();
        assertNotNull(type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list row (the adapter's item view) that shows this title. */
    static View row(String title) {
        View view = AppHost.findText(title);
        assertNotNull(title, view);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger pulls the view's refresh layout down by a third of the screen and lets go. */
    static void pull(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x,
                    y + i * root.getHeight() / 30f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x,
                y + root.getHeight() / 3f, 0));
        AppHost.idle();
    }

    static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 6; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
