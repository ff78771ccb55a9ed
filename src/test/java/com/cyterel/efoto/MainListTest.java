/*
 * Drives the main screen against the in-process server. Each test signs in a fresh user with
 * login(), seeds albums into the shared ServerState, opens MainActivity the way the app does after
 * login, and then checks rows, covers, paging, the empty state, the upload dialog and the tab bar
 * through AppHost. The static helpers find views by their text (shows, row), send synthetic drag
 * gestures (pull) and build a small PNG cover. STATE and the users counter are static, so all
 * tests in the class share them; each test calls login() and so works with its own user and sees
 * only that user's albums.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.common.RxBus;
import com.cyterel.efoto.dialog.uploadtype.UploadTypeDialogFragment;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.event.TabSelectionEvent;
import com.cyterel.efoto.webview.WebViewActivity;
import com.cyterel.efoto.helper.AppHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;
import standin.server.ServerState.Album;
import standin.server.ServerState.User;

/** J5: the main screen lists the logged-in user's schedule of albums. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    /**
     * State behind AppHost.server(), read once when the class loads and shared by all tests;
     * albums and users added to it are what the app later lists.
     */
    private static final ServerState STATE = AppHost.server().state();
    /**
     * Counter behind the generated mobile numbers; it only grows, so no number is proposed twice
     * while the class stays loaded.
     */
    private static int users;

    /** A fresh user on the server, logged in as the app stores a login. */
    static User login() {
        String mobile;
        do {
            // Skips numbers the server already knows: the first call proposes 13660000001, and if
            // that mobile exists the loop moves on to 13660000002.
            mobile = String.format("1366%07d", ++users);
        } while (STATE.userByMobile(mobile) != null);
        User user = STATE.signIn(mobile);
        // Stores the id and both tokens where the app keeps a login, so the requests the app makes
        // carry this user's credentials.
        AppHelper.setUserId(user.id);
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.setRefreshCookie(user.refreshToken);
        return user;
    }

    static Album album(User user, String name) {
        // Each album gets the same location list and a start/end pair of 1700000000 and 1700003600
        // seconds, one hour apart; the first test rebuilds the address line and the start time
        // from these values.
        return STATE.addAlbum(user.id, name, "", Arrays.asList("440100", "广东省  广州市  天河区", "体育西路1号"),
                Arrays.asList(1700000000L, 1700003600L), "wedding");
    }

    /** Opens the main screen the way the app does after login. */
    static MainActivity openMain() {
        AppHelper.navigateToMain();
        // AppHost.follow returns the MainActivity that the navigation started.
        return AppHost.follow(MainActivity.class);
    }

    @Test
    public void listsAlbumsWithCoversRefreshesAndOpensRowActions() throws Exception {
        User user = login();
        Album first = album(user, "婚礼跟拍");
        // Only the first album gets a cover; the album added later has none, which is why its
        // image view is expected to be GONE.
        first.cover = STATE.putImage(png());
        MainActivity main = openMain();

        // The list fills asynchronously, so the test waits for the row before it reads any text.
        AppHost.await("first album row", () -> AppHost.findText("婚礼跟拍") != null);
        List<String> texts = AppHost.visibleTexts();
        // The address line joins the second and third location entries with no separator between
        // them.
        assertTrue(texts.toString(), texts.contains("活动地址：广东省  广州市  天河区体育西路1号"));
        assertTrue(texts.toString(), texts.contains("拍摄码：" + first.code));
        // The start value in seconds becomes milliseconds (1700000000 → 1700000000000) and is
        // formatted in the default locale, the same way the screen formats it, so the expectation
        // does not depend on the machine's time zone.
        assertTrue(texts.toString(), texts.contains("活动时间："
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700000000000L))));
        ImageView cover = row("婚礼跟拍").findViewById(R.id.image_view);
        // The cover arrives after the row; await polls until a BitmapDrawable has been set on the
        // image view.
        AppHost.await("cover loaded", () -> cover.getDrawable() instanceof BitmapDrawable);

        album(user, "年会直播");
        // The second album is added after the first load, so it appears only if the pull makes the
        // list fetch again.
        pull(main.findViewById(R.id.refreshLayout));
        AppHost.await("added album after pull", () -> AppHost.findText("年会直播") != null);
        assertEquals(View.GONE, row("年会直播").findViewById(R.id.image_view).getVisibility());

        AppHost.tap(row("婚礼跟拍").findViewById(R.id.tv_preview));
        Intent web = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The preview button opens WebViewActivity on the server's base URL followed by the album
        // id.
        assertEquals(AppHost.server().baseUrl() + first.id, web.getStringExtra("url"));

        AppHost.tap(row("婚礼跟拍"));
        // Tapping the row itself shows the upload type dialog as a child fragment of the fragment
        // held in R.id.container.
        Fragment upload = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The dialog is added asynchronously, so the test polls until the child fragment manager
        // holds it.
        AppHost.await("upload type dialog", () -> !upload.getChildFragmentManager().getFragments().isEmpty());
        Fragment dialog = upload.getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof UploadTypeDialogFragment);
        // The dialog's window is as wide as the screen, so its radio labels show.
        assertEquals(main.getWindow().getDecorView().getWidth(),
                ((UploadTypeDialogFragment) dialog).getDialog().getWindow().getDecorView().getWidth());
        assertEquals(first.id, dialog.getArguments().getString("ablum_id"));
    }

    @Test
    public void emptyAccountShowsEmptyViewAndErrorShowsMessage() {
        login();
        openMain();
        // An account with no albums gets the empty-state text instead of any rows.
        AppHost.await("empty view", () -> AppHost.findText("暂无相册，点击“创建相册”新建一个吧") != null);

        // A token the server does not know makes the next refresh fail, and the test expects that
        // failure to be shown as a toast.
        AppHelper.setLoginCookie("unknown-token");
        // The drag starts on the empty-state view; pull sends the events to the root, so the
        // refresh layout around the view receives the gesture.
        pull(AppHost.findText("暂无相册，点击“创建相册”新建一个吧"));
        AppHost.await("error toast", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pullUpAtTheEndLoadsTheNextPageUntilTheLast() {
        User user = login();
        // Twelve albums against pages of ten: the first load holds ten rows, and a pull-up at the
        // end loads the remaining two.
        for (int i = 1; i <= 12; i++) {
            album(user, "相册" + i);
        }
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppHost.await("first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last loaded row and dragging up from the list's bottom (direction -1)
        // triggers loading the next page.
        list.scrollToPosition(9);
        AppHost.idle();
        pull(list, -1);
        AppHost.await("second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        AppHost.idle();
        // Rows come out in reverse order of creation, so 相册12 sits at position 0 and 相册2 at
        // position 10.
        assertEquals(10, list.getChildAdapterPosition(row("相册2")));
        assertEquals(11, list.getChildAdapterPosition(row("相册1")));

        // Once the last page is in, another pull-up shows the no-more-data toast and sends no
        // request: the size of the server's call log is unchanged.
        int calls = STATE.calls().size();
        pull(list, -1);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, STATE.calls().size());
    }

    @Test
    public void uploadTabHiddenAndSelectedAndSecondBackExits() throws Exception {
        // The bus lives as long as the process: a fresh one carries none of the earlier tests' main screens, whose
        // clicks would take ButterKnife's one click per frame
        Field bus = RxBus.class.getDeclaredField("defaultInstance");
        // setAccessible opens the static field to reflection; setting it to null lets the next
        // getDefault() build the fresh bus.
        bus.setAccessible(true);
        bus.set(null, null);
        login();
        MainActivity main = openMain();
        View tab = main.findViewById(R.id.btn_upload);
        // On open, the upload tab is selected even though it is hidden, and home is not selected.
        assertTrue(tab.getVisibility() == View.GONE && tab.isSelected());
        assertFalse(main.findViewById(R.id.btn_home).isSelected());
        // A tab asked for on the bus is switched to
        RxBus.getDefault().post(new TabSelectionEvent(0));
        AppHost.idle();
        assertTrue(main.findViewById(R.id.btn_home).isSelected() && !tab.isSelected());
        // The first back press only shows the exit prompt and starts the exit window.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 1600 ms of idle time the window has run out, so the next press prompts again
        // instead of exiting, and the press straight after that one finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Whether the activity's window shows a view with this text. */
    static boolean shows(Activity activity, String text) {
        // Breadth-first walk over the window's view tree, using the list itself as the queue:
        // index i moves forward while children are appended at the end.
        List<View> views = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // isShown is true only when the view and every ancestor are visible, so hidden texts
            // never match.
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            }
        }
        return false;
    }

    /** The list row (the adapter's item view) that shows this title. */
    static View row(String title) {
        View view = AppHost.findText(title);
        assertNotNull(title, view);
        // Climbs from the text view to the ancestor whose parent is the RecyclerView, which is the
        // item view; the title must lie inside a RecyclerView row.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger pulls the view's refresh layout down by a third of the screen and lets go. */
    static void pull(View view) {
        pull(view, 1);
    }

    /** A finger drags by a third of the screen and lets go: down (1) from the view's top, up (-1) from its bottom. */
    static void pull(View view, int direction) {
        // Events go to the root view so they pass through normal touch dispatch, which lets the
        // refresh layout or the list intercept them as it would a real drag.
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // The drag starts at the horizontal centre, 10 px inside the top edge for a downward drag
        // or inside the bottom edge for an upward one.
        float y = direction > 0 ? at[1] + 10 : at[1] + view.getHeight() - 10;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of one thirtieth of the root's height each add up to a third of it: on an 1800
        // px root each step is 60 px and the last move ends 600 px away.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x,
                    y + direction * i * root.getHeight() / 30f, 0));
        }
        // The UP event lands 120 ms after DOWN, at the same point as the last move.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x,
                y + direction * root.getHeight() / 3f, 0));
        // Lets the app react to the release before the caller checks anything.
        AppHost.idle();
    }

    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new BufferedImage starts as all zero pixels, so this is an 8×6 black RGB image encoded
        // as PNG and used as an album cover.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
