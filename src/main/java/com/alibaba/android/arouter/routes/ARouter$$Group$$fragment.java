/*
 * Builds ARouter's route table for the group "fragment": loadInto puts eighteen entries, fragments
 * and dialog fragments, into the atlas keyed by path. Every path begins with "/fragment", which
 * places it in this group, even though the path segments after that vary. Callers look a path up
 * and get back the class, which they then instantiate themselves. Every entry has the type
 * FRAGMENT, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyterel.efoto.dialog.childgallery.NewAddChildGalleryDialogFragment;
import com.cyterel.efoto.dialog.common.AlertDialogFragment;
import com.cyterel.efoto.dialog.common.WebviewClickDialogFragment;
import com.cyterel.efoto.dialog.picture.PictureDialogFragment;
import com.cyterel.efoto.dialog.region.RegionSelectorDialogFragment;
import com.cyterel.efoto.dialog.uploadtype.UploadTypeDialogFragment;
import com.cyterel.efoto.efoto.childgallerymanage.ChildGalleryManageFragment;
import com.cyterel.efoto.efoto.creategallery.CreateGalleryFragment;
import com.cyterel.efoto.efoto.launcher.LauncherFragment;
import com.cyterel.efoto.efoto.login.LoginFragment;
import com.cyterel.efoto.efoto.main.upload.UploadFragment;
import com.cyterel.efoto.efoto.preview.PreviewFragment;
import com.cyterel.efoto.efoto.update.VersionUpdateFragment;
import com.cyterel.efoto.efoto.uploadconfig.UploadConfigFragment;
import com.cyterel.efoto.efoto.userInfo.UserInfoFragment;
import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherFragment;
import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextFragment;
import com.cyterel.efoto.webview.WebViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment and dialog-fragment routes. The parameter maps hold the keys the fragment's
 * $$ARouter$$Autowired reads, with their TypeKind ordinals (3 = int, 8 = String, 10 = Parcelable).
 */
public class ARouter$$Group$$fragment implements IRouteGroup {
  /**
   * Fills the shared atlas. A later put with an equal path would replace the earlier one, but all
   * eighteen paths here differ.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Route for LauncherFragment; no parameters are declared.
    atlas.put("/fragment/com/lianxing/purchase/mall/launcher", RouteMeta.build(RouteType.FRAGMENT, LauncherFragment.class, "/fragment/com/lianxing/purchase/mall/launcher", "fragment", null, -1, -2147483648));
    // The alert dialog fragment declares no parameters, so its map is null.
    atlas.put("/fragment/com/lianxing/purchase/dialog/common/alert", RouteMeta.build(RouteType.FRAGMENT, AlertDialogFragment.class, "/fragment/com/lianxing/purchase/dialog/common/alert", "fragment", null, -1, -2147483648));
    // Reached at the login path; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/login", RouteMeta.build(RouteType.FRAGMENT, LoginFragment.class, "/fragment/com/cyterel/efoto/efoto/login", "fragment", null, -1, -2147483648));
    // Route for UploadFragment; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/main/upload", RouteMeta.build(RouteType.FRAGMENT, UploadFragment.class, "/fragment/com/cyterel/efoto/efoto/main/upload", "fragment", null, -1, -2147483648));
    // The declared key is spelled "ablum_id" and is a String; the sender must use that exact
    // spelling, or the value will not be injected.
    atlas.put("/fragment/com/sample/purchase/mall/uploadtype", RouteMeta.build(RouteType.FRAGMENT, UploadTypeDialogFragment.class, "/fragment/com/sample/purchase/mall/uploadtype", "fragment", new HashMap<String, Integer>(){{put("ablum_id", 8); }}, -1, -2147483648));
    // Route for PictureDialogFragment; no parameters are declared.
    atlas.put("/fragment/com/lianxing/purchase/mall/picture", RouteMeta.build(RouteType.FRAGMENT, PictureDialogFragment.class, "/fragment/com/lianxing/purchase/mall/picture", "fragment", null, -1, -2147483648));
    // Route for NewAddChildGalleryDialogFragment; no parameters are declared.
    atlas.put("/fragment/com/lianxing/purchase/mall/childgallery", RouteMeta.build(RouteType.FRAGMENT, NewAddChildGalleryDialogFragment.class, "/fragment/com/lianxing/purchase/mall/childgallery", "fragment", null, -1, -2147483648));
    // Route for RegionSelectorDialogFragment; no parameters are declared.
    atlas.put("/fragment/com/lianxing/purchase/dialog/region", RouteMeta.build(RouteType.FRAGMENT, RegionSelectorDialogFragment.class, "/fragment/com/lianxing/purchase/dialog/region", "fragment", null, -1, -2147483648));
    // Reached at the creategallery path; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/creategallery", RouteMeta.build(RouteType.FRAGMENT, CreateGalleryFragment.class, "/fragment/com/cyterel/efoto/efoto/creategallery", "fragment", null, -1, -2147483648));
    // Route for UserInfoFragment; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/main/userinfo", RouteMeta.build(RouteType.FRAGMENT, UserInfoFragment.class, "/fragment/com/cyterel/efoto/efoto/main/userinfo", "fragment", null, -1, -2147483648));
    // The photographer and photographernext paths share a prefix, but each one is its own exact
    // key.
    atlas.put("/fragment/com/cyterel/efoto/efoto/main/userinfo/photographer", RouteMeta.build(RouteType.FRAGMENT, PhotoGrapherFragment.class, "/fragment/com/cyterel/efoto/efoto/main/userinfo/photographer", "fragment", null, -1, -2147483648));
    // Route for PhotoGrapherNextFragment; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/main/userinfo/photographernext", RouteMeta.build(RouteType.FRAGMENT, PhotoGrapherNextFragment.class, "/fragment/com/cyterel/efoto/efoto/main/userinfo/photographernext", "fragment", null, -1, -2147483648));
    // This route takes "preview_item" as a single Parcelable, unlike the activity route's String
    // "preview_item_list". It also takes three int positions: "starting_position",
    // "album_image_position" and "offset_position".
    atlas.put("/fragment/com/cyterel/efoto/efoto/preview", RouteMeta.build(RouteType.FRAGMENT, PreviewFragment.class, "/fragment/com/cyterel/efoto/efoto/preview", "fragment", new HashMap<String, Integer>(){{put("preview_item", 10); put("starting_position", 3); put("album_image_position", 3); put("offset_position", 3); }}, -1, -2147483648));
    // The parameters match the update activity route: "apkFileName" as a String and "update_info"
    // as a Parcelable.
    atlas.put("/fragment/com/cyterel/efoto/efoto/update", RouteMeta.build(RouteType.FRAGMENT, VersionUpdateFragment.class, "/fragment/com/cyterel/efoto/efoto/update", "fragment", new HashMap<String, Integer>(){{put("apkFileName", 8); put("update_info", 10); }}, -1, -2147483648));
    // Route for UploadConfigFragment; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/uploadconfig", RouteMeta.build(RouteType.FRAGMENT, UploadConfigFragment.class, "/fragment/com/cyterel/efoto/efoto/uploadconfig", "fragment", null, -1, -2147483648));
    // Takes the String "url", the same key as the webview activity route.
    atlas.put("/fragment/com/cyterel/efoto/efoto/webview", RouteMeta.build(RouteType.FRAGMENT, WebViewFragment.class, "/fragment/com/cyterel/efoto/efoto/webview", "fragment", new HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
    // Takes a String under "save_image".
    atlas.put("/fragment/com/cyterel/efoto/dialog/common/webviewclick", RouteMeta.build(RouteType.FRAGMENT, WebviewClickDialogFragment.class, "/fragment/com/cyterel/efoto/dialog/common/webviewclick", "fragment", new HashMap<String, Integer>(){{put("save_image", 8); }}, -1, -2147483648));
    // Route for ChildGalleryManageFragment; no parameters are declared.
    atlas.put("/fragment/com/cyterel/efoto/efoto/childgallerymanage", RouteMeta.build(RouteType.FRAGMENT, ChildGalleryManageFragment.class, "/fragment/com/cyterel/efoto/efoto/childgallerymanage", "fragment", null, -1, -2147483648));
  }
}
