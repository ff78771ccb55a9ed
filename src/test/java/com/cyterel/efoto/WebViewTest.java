/*
 * Tests the in-app web view and the image preview by driving Robolectric's WebView shadow by hand.
 * openWebView navigates through ARouter and follows the started activity. browse fetches the page
 * from the app host's server and replays the callbacks a browser would fire. The tests then call
 * the web and chrome clients, the JavaScript bridge and the long-press listener directly. Saved
 * images are checked twice: on disk through awaitSaved, and in the content resolver's recorded
 * inserts through assertInMediaStore. That second check relies on the fake media provider being
 * off for the class and on MediaWithFileDecoding replacing the file-path insertImage.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.efoto.preview.PreviewActivity;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.webview.WebViewActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWebView;

/** Jobs J3 (in-app web view) and J13 (image long-press, full-screen preview, save image). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.MediaWithFileDecoding.class)
public class WebViewTest {

    @BeforeClass
    public static void server() {
        // Starts the shared server before any test loads a page from it.
        AppHost.server();
        // The app targets API 28 (legacy storage), where the media store takes a file path (_data); Robolectric's
        // fake media provider plays scoped storage and refuses it, so this class runs on the plain content resolver.
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @AfterClass
    public static void restore() {
        // Cleared so later test classes get Robolectric's fake media provider again.
        System.clearProperty("robolectric.installFakeMediaProvider");
    }

    @Test
    public void routeLoadsPageShowsTitleGoesBackAndBridgeCloses() throws Exception {
        WebViewActivity activity = openWebView(ApiUrls.USER_SERVICE_URL);
        WebView view = webView(activity);
        ShadowWebView page = shadowOf(view);
        assertEquals(ApiUrls.USER_SERVICE_URL, page.getLastLoadedUrl());
        // The shadow only records the load; browse supplies the page and the title the screen then
        // shows.
        browse(view, ApiUrls.USER_SERVICE_URL);
        assertTrue(AppHost.visibleTexts().contains("用户服务协议"));

        // A link to another page loads in place; Back returns in the page history before it closes.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, ApiUrls.USER_PRIVACY_URL));
        browse(view, ApiUrls.USER_PRIVACY_URL);
        assertTrue(AppHost.visibleTexts().contains("隐私政策"));
        // browse pushed two history entries, so Back goes back once in the page and the activity
        // stays open.
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Another scheme goes out to the system.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent out = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("tel:10086"), out.getData());

        // <input type=file>: the picker opens and the picked image goes back to the page.
        Uri[][] picked = new Uri[1][];
        // The cast gives the lambda its target type; the file chooser parameters are passed as
        // null.
        page.getWebChromeClient().onShowFileChooser(view, (ValueCallback<Uri[]>) uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picker's result is delivered by hand, and the callback must receive exactly the
        // picked URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
        // Cancelled: the page hears of it, so its file input answers the next tap.
        boolean[] cancelled = {false};
        page.getWebChromeClient().onShowFileChooser(view, (ValueCallback<Uri[]>) uris -> cancelled[0] = uris == null, null);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled[0]);

        // The page's script calls efoto.closeWebView() on the WebView's own thread.
        Object bridge = page.getJavascriptInterface("efoto");
        // setAccessible is needed when the bridge's class is not public; getMethod alone does not
        // allow invoking it then.
        Method close = bridge.getClass().getMethod("closeWebView");
        close.setAccessible(true);
        // Calling from a separate thread reproduces a script's call; the bridge has to pass the
        // close to the main thread, which await idles until the activity finishes.
        Thread js = new Thread(() -> {
            try {
                close.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        js.start();
        js.join();
        AppHost.await("the web view to close", activity::isFinishing);
    }

    @Test
    public void bridgeHandsTheLoginOnlyToPagesOfTheApiHost() throws Exception {
        // Logs in first, so a login token exists for the bridge to hand out.
        String token = MainListTest.login().accessToken;
        WebView view = webView(openWebView(ApiUrls.USER_SERVICE_URL));
        browse(view, ApiUrls.USER_SERVICE_URL);
        Object bridge = shadowOf(view).getJavascriptInterface("efoto");
        Method cookie = bridge.getClass().getMethod("getLoginCookie");
        cookie.setAccessible(true);
        assertEquals(token, cookie.invoke(bridge));

        // Once a page of another host starts, the bridge answers with an empty string.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://other.example/", null);
        assertEquals("", cookie.invoke(bridge));
        // Back on the API host the token would be given again, so the empty answer after logout
        // comes from the logout.
        shadowOf(view).getWebViewClient().onPageStarted(view, ApiUrls.USER_SERVICE_URL, null);
        AppHelper.logout();
        assertEquals("", cookie.invoke(bridge));
    }

    @Test
    public void longPressOnImageSavesItAndOffersPreview() throws Exception {
        byte[] bytes = png(0xFF3366);
        // putImage returns the name the server serves the image under.
        String url = AppHost.server().baseUrl() + "images/" + AppHost.server().state().putImage(bytes);
        WebViewActivity activity = openWebView(ApiUrls.USER_SERVICE_URL);
        WebView view = webView(activity);
        browse(view, ApiUrls.USER_SERVICE_URL);

        longPressImage(view, url);
        AppHost.tap("保存图片");
        // The web view saves into the LianXing folder; the preview screen below uses Brightmoor.
        File saved = awaitSaved(activity, "LianXing", bytes);
        assertInMediaStore(activity, saved);

        longPressImage(view, url);
        AppHost.tap("查看大图");
        Intent preview = AppHost.nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("preview_item_list").contains(url));
        // A single image opens the preview at position 0.
        assertEquals(0, preview.getIntExtra("starting_position", -1));
    }

    @Test
    public void previewOpensOnGivenPageOfTwoAndSavesOnLongPress() throws Exception {
        byte[] first = png(0x00AA00);
        byte[] second = png(0x0000AA);
        String base = AppHost.server().baseUrl() + "images/";
        // A JSON list of two image URLs, with the preview opened on the second, position 1.
        String list = "[{\"url\":\"" + base + AppHost.server().state().putImage(first) + "\"},"
                + "{\"url\":\"" + base + AppHost.server().state().putImage(second) + "\"}]";
        AppHost.idle();
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/preview")
                .withString("preview_item_list", list).withInt("starting_position", 1).navigation();
        PreviewActivity activity = AppHost.follow(PreviewActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // page() returns null until that position's fragment has a view, so await retries until
        // both images are loaded.
        AppHost.await("both pages' images", () -> page(pager, 0) != null && page(pager, 0).getDrawable() != null
                && page(pager, 1) != null && page(pager, 1).getDrawable() != null);

        // A long press offers save only.
        PhotoView shown = page(pager, 1);
        assertNotNull(shown);
        shown.performLongClick();
        AppHost.idle();
        // The view-large option is absent here, unlike the web view's long press.
        assertNull(AppHost.findText("查看大图"));
        AppHost.tap("保存图片");
        File saved = awaitSaved(activity, "Brightmoor", second);
        assertInMediaStore(activity, saved);
    }

    private static PhotoView page(ViewPager pager, int position) {
        // null while the fragment at that position has no view yet.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
        return page == null ? null : page.findViewById(R.id.iv_preview_content);
    }

    private static WebViewActivity openWebView(String url) {
        AppHost.idle();
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/webview").withString("url", url).navigation();
        return AppHost.follow(WebViewActivity.class);
    }

    private static WebView webView(Activity activity) {
        // The WebView is the first child of the layout container.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.layout)).getChildAt(0);
    }

    /** What a browser does with a loaded URL: fetch the page, report start, title and finish. */
    private static void browse(WebView view, String url) throws IOException {
        ShadowWebView page = shadowOf(view);
        // The page is fetched from the server over plain HTTP, as a browser would, and read as
        // UTF-8.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The URL goes into the shadow's history first, so Back has an entry to return to.
        page.pushEntryToHistory(url);
        page.getWebViewClient().onPageStarted(view, url, null);
        // The title is the text between the tags; 7 is the length of "<title>", so
        // "<title>Terms</title>" yields "Terms".
        page.getWebChromeClient().onReceivedTitle(view, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
        page.getWebViewClient().onPageFinished(view, url);
        AppHost.idle();
    }

    private static void longPressImage(WebView view, String url) {
        // The hit test result says the press landed on an image with this URL, which is what the
        // long-press listener reads.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        AppHost.idle();
    }

    private static File awaitSaved(Activity activity, String folder, byte[] bytes) throws IOException {
        File dir = com.cyterel.common.util.FileUtils.getStorageDir(activity, folder);
        AppHost.await("the saved image in " + folder, () -> {
            File[] files = dir.listFiles();
            // Waits for exactly one file of the full length, so a half-written file is not taken
            // as saved.
            return files != null && files.length == 1 && files[0].length() == bytes.length;
        });
        File saved = dir.listFiles()[0];
        // The name ends in .jpg even though the bytes saved are the PNG unchanged, as the byte
        // comparison below checks.
        assertTrue(saved.getName().matches("efoto\\d+\\.jpg"));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        return saved;
    }

    private static void assertInMediaStore(Activity activity, File file) {
        AppHost.await("the media store entry", () -> {
            for (ShadowContentResolver.InsertStatement insert
                    : shadowOf(activity.getContentResolver()).getInsertStatements()) {
                // Matches an insert into the external images table whose file-path column names
                // the saved file.
                if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())
                        && file.getAbsolutePath().equals(insert.getContentValues().getAsString(MediaStore.Images.Media.DATA))) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * MediaStore.Images.Media.insertImage(resolver, path, ..) decodes the file with ImageDecoder, which Robolectric's
     * legacy graphics cannot do from a file (a device can): decode it with BitmapFactory, then go on as the platform.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaWithFileDecoding {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description)
                throws FileNotFoundException {
            // A file BitmapFactory cannot decode gives null, which is reported as
            // FileNotFoundException for that path.
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source == null) {
                throw new FileNotFoundException(path);
            }
            // The bitmap overload is not shadowed, so the real platform method does the insert.
            return MediaStore.Images.Media.insertImage(resolver, source, name, description);
        }
    }

    private static byte[] png(int rgb) throws IOException {
        // An 8 by 6 image with only the top-left pixel coloured; a different colour gives
        // different bytes, so each saved file can be matched to its source.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
