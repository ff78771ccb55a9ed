/*
 * Builds ARouter's route table for the group "activity": loadInto puts eight entries into the
 * atlas it is given, each keyed by its full path. A navigation call must name one of these paths
 * exactly to reach its activity. Every entry has the type ACTIVITY, the group "activity", priority
 * -1 and extra Integer.MIN_VALUE. Only the update, webview and preview routes declare parameters
 * for injection.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryActivity;
import com.cyterel.efoto.efoto.login.LoginActivity;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.preview.PreviewActivity;
import com.cyterel.efoto.efoto.update.VersionUpdateActivity;
import com.cyterel.efoto.efoto.upload.UploadActivity;
import com.cyterel.efoto.efoto.userInfo.UserInfoActivity;
import com.cyterel.efoto.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity routes. The parameter maps hold the keys the activity's $$ARouter$$Autowired reads,
 * with their TypeKind ordinals (3 = int, 8 = String, 10 = Parcelable).
 * ActivityStack.loadRoutes reads this group by reflection.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Called with the shared atlas. Each put replaces any entry with the same path, and all eight
   * paths here are distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MainActivity declares no injected parameters, so its map is null.
    atlas.put("/activity/com/cyterel/efoto/efoto/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/com/cyterel/efoto/efoto/main", "activity", null, -1, -2147483648));
    // Reached at the login path; no parameters are declared.
    atlas.put("/activity/com/cyterel/efoto/efoto/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/com/cyterel/efoto/efoto/login", "activity", null, -1, -2147483648));
    // An injected caller must supply "apkFileName" as a String and "update_info" as a Parcelable,
    // under these exact keys.
    atlas.put("/activity/com/cyterel/efoto/efoto/update", RouteMeta.build(RouteType.ACTIVITY, VersionUpdateActivity.class, "/activity/com/cyterel/efoto/efoto/update", "activity", new HashMap<String, Integer>(){{put("apkFileName", 8); put("update_info", 10); }}, -1, -2147483648));
    // The URL travels as the String extra "url".
    atlas.put("/activity/com/cyterel/efoto/efoto/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/activity/com/cyterel/efoto/efoto/webview", "activity", new HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
    // Here "preview_item_list" is declared as a String, while "starting_position" and
    // "offset_position" are ints.
    atlas.put("/activity/com/cyterel/efoto/efoto/preview", RouteMeta.build(RouteType.ACTIVITY, PreviewActivity.class, "/activity/com/cyterel/efoto/efoto/preview", "activity", new HashMap<String, Integer>(){{put("preview_item_list", 8); put("starting_position", 3); put("offset_position", 3); }}, -1, -2147483648));
    // Reached at the creategallery path; no parameters are declared.
    atlas.put("/activity/com/cyterel/efoto/efoto/creategallery", RouteMeta.build(RouteType.ACTIVITY, CreateGalleryActivity.class, "/activity/com/cyterel/efoto/efoto/creategallery", "activity", null, -1, -2147483648));
    // The path extends the main path with "/userinfo", but it is a separate key and a separate
    // destination.
    atlas.put("/activity/com/cyterel/efoto/efoto/main/userinfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/activity/com/cyterel/efoto/efoto/main/userinfo", "activity", null, -1, -2147483648));
    // The path ends in "test" but opens UploadActivity; callers must use this path as written.
    atlas.put("/activity/com/cyterel/efoto/efoto/test", RouteMeta.build(RouteType.ACTIVITY, UploadActivity.class, "/activity/com/cyterel/efoto/efoto/test", "activity", null, -1, -2147483648));
  }
}
