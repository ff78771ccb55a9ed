/*
 * Walks the create-album form opened from the main screen. Before each field is filled, submit is
 * tried and must be refused with that field's toast, in the order address, category, name, start
 * time, end time; then the full form is submitted. The album is then read back from the server
 * state and compared field by field, and the main list must show its code.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyterel.efoto.efoto.creategallery.CreateGalleryActivity;
import com.cyterel.efoto.efoto.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState.Album;
import standin.server.ServerState.User;

/** J6: an album is created from the main screen, after the form's checks, and the main list shows it. */
@RunWith(RobolectricTestRunner.class)
public class CreateAlbumTest {

    @Test
    public void createsAlbumAfterTheChecksAndTheMainListShowsIt() {
        User user = MainListTest.login();
        MainActivity main = MainListTest.openMain();
        AppHost.tap("创建相册");
        CreateGalleryActivity create = AppHost.follow(CreateGalleryActivity.class);

        submitRefused("请选择地址");
        // The region wheels offer every province, 北京市 first; pick 四川省 / 成都市 / 武侯区.
        AppHost.tap(create.findViewById(R.id.btn_address));
        // The dialog's custom view holds one container whose three children are the province, city
        // and district NumberPickers.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker province = (NumberPicker) wheels.getChildAt(0);
        assertEquals(31, province.getDisplayedValues().length);
        assertEquals("北京市", province.getDisplayedValues()[0]);
        // setValue does not fire the change listener, so the test calls the listener itself to
        // refill the city wheel; index 22 is the province whose first city must be 成都市.
        province.setValue(22);
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 22);
        assertEquals("成都市", ((NumberPicker) wheels.getChildAt(1)).getDisplayedValues()[0]);
        ((NumberPicker) wheels.getChildAt(2)).setValue(3);
        // District index 3 is the one the expected address shows as 武侯区.
        AppHost.tap("OK");
        submitRefused("请选择分类");
        AppHost.tap(create.findViewById(R.id.btn_category));
        AppHost.await("categories", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("会议", categories.getAdapter().getItem(1));
        // Position 1 is 会议, which the server must store as meeting.
        categories.performItemClick(null, 1, 1);
        AppHost.idle();
        submitRefused("请输入活动名称");
        ((TextView) create.findViewById(R.id.et_name)).setText("年会跟拍");
        ((TextView) create.findViewById(R.id.et_address_detail)).setText("体育西路1号");
        ((TextView) create.findViewById(R.id.et_desc)).setText("全天");
        submitRefused("请选择活动开始时间");
        AppHost.tap(create.findViewById(R.id.btn_start_time));
        // OK keeps the picker's preset time; the check below compares with whatever text the
        // screen shows.
        AppHost.tap("OK");
        submitRefused("请选择活动结束时间");
        AppHost.tap(create.findViewById(R.id.btn_end_time));
        AppHost.tap("OK");

        AppHost.tap("提交");
        AppHost.await("screen closed", create::isFinishing);
        Album album = AppHost.server().state().albums(user.id).get(0);
        assertEquals("年会跟拍", album.name);
        assertEquals("全天", album.desc);
        assertEquals("meeting", album.cate);
        assertEquals(Arrays.asList("510100", "四川省  成都市  武侯区", "体育西路1号"), album.address);
        // The server keeps seconds and the screen shows minutes in the default zone, so each
        // period value is multiplied by 1000 and formatted to minutes.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        assertEquals(text(create, R.id.tv_start_time), minutes.format(new Date(album.period.get(0) * 1000L)));
        assertEquals(text(create, R.id.tv_end_time), minutes.format(new Date(album.period.get(1) * 1000L)));
        AppHost.await("new album on the main list", () -> MainListTest.shows(main, "拍摄码：" + album.code));
    }

    /**
     * Submits and expects exactly this refusal as the latest toast.
     */
    private static void submitRefused(String message) {
        AppHost.tap("提交");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static String text(CreateGalleryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
