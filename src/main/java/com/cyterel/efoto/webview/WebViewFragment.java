/*
 * Shows a web page in a WebViewHolder and links it to native features. initData sets up the chrome
 * client (titles, silenced alerts, image picking), the page client (link routing, SSL cancel, an
 * image click script) and the "efoto" JS bridge. afterInit then loads url, which injection must
 * already have filled. Long-pressing an image opens a dialog that either previews it through
 * ARouter or asks the presenter to save it. pageUrl is updated as each page starts, so the bridge
 * hands out the login cookie only to pages the cookie matches.
 */
package com.cyterel.efoto.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.widget.WebViewHolder;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.dialog.common.WebviewClickDialogFragment;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.efoto.preview.PreviewItem;
import com.cyterel.efoto.util.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class WebViewFragment extends BaseFragment implements WebViewContract.WebViewView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }
    /**
     * Set through WebViewFragmentInjector.setPresenter and returned by getPresenter.
     */
    WebViewContract.Presenter presenter;
    @BindView(R.id.layout)
    FrameLayout mLayout;
    private WebViewHolder webView;
    /**
     * Bridge methods run off the main thread, so UI work they trigger is posted through this
     * main-looper handler; onDestroy clears it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Written in onPageStarted on the UI thread and read by getLoginCookie on the bridge thread,
     * hence volatile.
     */
    private volatile String pageUrl;
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        webView = new WebViewHolder(mContext.getApplicationContext());
        webView.setContext(getContext());
        webView.addTo(mLayout);


        webView.getWebView().setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // js 中使用 alert(""); 方法
                Logger.d("JsAlert: " + message);

                // 屏蔽 alert 窗口
                result.confirm();

                // Returning true after confirm tells the WebView the alert is handled, so no
                // dialog appears and the script carries on.
                return true;
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                setTitle(title);

            }
            // For Lollipop 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Kept until onActivityResult, which must answer it once; request code 1 here is
                // the one checked there.
                WebViewFragment.this.filePathCallback = filePathCallback;

                Intent i = new Intent();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    i.setType("image/*");
                } else {
                    i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                }

                if(mContext != null && mContext instanceof Activity){
                    startActivityForResult(i, 1);
                }
                return true;
            }

        });
        webView.getWebView().setOnLongClickListener(v -> {
            handleLongClick(v);
            // Returning false leaves the long click unconsumed, so the WebView's own long-press
            // handling still runs.
            return false;
        });

        webView.getWebView().setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded first so that getLoginCookie checks the cookie against the page now
                // loading.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
                finishLoading(true,true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once loading ends, the script below gathers every img src into one array and
                // binds each image's click to that array plus its index; with five images, tapping
                // the third sends all five URLs and position 2.
                updateLoadingState(false,true,true);
                //　js注册图片点击事件
                webView.getWebView().loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "var imgArray=new Array();" +
                        "for(var j=0;j<objs.length;j++)" +
                        "{imgArray[j]=objs[j].src;};" +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=(function(i)      " +
                        "{  var position=i;      return function(){window.CommonJsInterface.openImageArray(imgArray,position);}      " +
                        "})(i)  }" +
                        "})()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, which leaves the WebView to handle it.
                if (url == null) {
                    return false;
                }
                try {

                    //检查手机上是否存在应用
                    PackageManager packageManager = mContext.getPackageManager();
                    Intent intent;
                    // When the launcher finds an intent for one fixed package, the method returns
                    // true without loading anything, so link taps leave the current page as is.
                    intent = packageManager
                            .getLaunchIntentForPackage("com.moresing.mother.manager");
                    if (intent != null) {
                        return true;
                    }

                    // Any scheme other than http or https goes to an external app through
                    // ACTION_VIEW; if no app handles it, startActivity throws and the catch
                    // returns false.
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                    // HTTP(S) links load in this same WebView, and returning true stops the
                    // default navigation from also running.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        // Exposed to page scripts as window.efoto.
        webView.getWebView().addJavascriptInterface(new JsBridge(),"efoto");
    }

    @Override
    protected void afterInit(@Nullable Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        webView.getWebView().loadUrl(url);
    }

    /**
     * Called by WebViewActivity: true means the WebView went back in its history and the back
     * press is consumed, false lets the activity handle it.
     */
    boolean onBackPressed() {
        if (webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView.getWebView() != null) {
            webView.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView.getWebView() != null) {
            webView.getWebView().onPause();
        }
    }

    @Override
    public void onDestroy() {

        if (webView != null) {
            // The holder is released first, then queued posts are dropped so that a pending
            // closeWebView cannot finish a destroyed fragment.
            webView.onDestroy();
        }

        if(uiHandler!=null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;
        super.onDestroy();
    }
    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    String url;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 1) {

           // A cancelled or empty pick yields null, which the callback receives in place of a
           // one-element array; clearing the field afterwards stops a second answer.
           Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
           if (filePathCallback != null) {
               filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
               filePathCallback = null;
           }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set through WebViewFragmentInjector.setGson; showClickMenu uses it to serialize preview
     * items.
     */
    Gson gson;
    private ValueCallback<Uri[]> filePathCallback;
    private void handleLongClick(View v) {
        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result) return;
            // Plain images and images inside links both count; for these hit types getExtra holds
            // the image URL.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 若为图片类型弹出操作框
                String imageUrl = result.getExtra();
                // A long press passes no list, so the preview shows this one image only.
                showClickMenu(imageUrl,null);
            }
        }
    }

    private void showClickMenu(String imageUrl, @Nullable List<String> imageUrlList) {
        // The dialog is created once and then reused; its listener is replaced on each call so the
        // callbacks capture the latest imageUrl and list.
        if(clickDialog==null){
            clickDialog = (WebviewClickDialogFragment)ARouter.getInstance().build("/fragment/com/cyterel/efoto/dialog/common/webviewclick").navigation();
        }

        clickDialog.setClickListener(new WebviewClickDialogFragment.WebviewClickListener() {
            @Override
            public void onBigImageClick() {
                // An empty imageUrl does nothing, even when a list was given.
                if(TextUtils.isEmpty(imageUrl)){
                    return;
                }
                List<PreviewItem> items = new ArrayList<>();
                // A null list with imageUrl gives one item; a list of three URLs gives three items
                // in list order, whatever imageUrl is.
                if (CollectionUtils.isEmpty(imageUrlList)) {
                    PreviewItem item = new PreviewItem();
                    item.setUrl(imageUrl);
                    items.add(item);
                } else {
                    for(String url:imageUrlList){
                        PreviewItem item = new PreviewItem();
                        item.setUrl(url);
                        items.add(item);
                    }
                }

                // The preview always opens at position 0 and gets the items as a JSON string; the
                // dialog is dismissed only once the route arrives.
                ARouter
                        .getInstance()
                        .build("/activity/com/cyterel/efoto/efoto/preview")
                        .withInt("starting_position",0)
                        .withString("preview_item_list", gson.toJson(items))
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getActivity(), new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                clickDialog.dismiss();
                            }
                });
            }

            @Override
            public void onSaveImageClick() {
                // The dialog closes before the download starts; the presenter reports success or
                // failure as a toast.
                clickDialog.dismiss();
                presenter.saveImage(imageUrl);
            }
        });
        clickDialog.show(getChildFragmentManager(), clickDialog.getTag());

    }
    private WebviewClickDialogFragment clickDialog;
    private class JsBridge{

        @JavascriptInterface
        public String getLoginCookie(){
            // The stored login cookie is parsed against the API server URL; an unparsable URL or
            // cookie yields "".
            HttpUrl httpUrl = HttpUrl.parse(ApiUrls.onServer("http://api.gallery.example/"));
            if(httpUrl == null){
                return "";
            }
            Cookie cookie = Cookie.parse(httpUrl, LoginUtils.getLoginCookie());
            if(cookie == null){
                return "";
            }
            // Read once into a local because the UI thread can change pageUrl mid-check; the value
            // is returned only when Cookie.matches accepts the page URL's host, path and scheme.
            String currentUrl = pageUrl;
            HttpUrl pageHttpUrl = currentUrl == null ? null : HttpUrl.parse(currentUrl);
            if(pageHttpUrl == null || !cookie.matches(pageHttpUrl)){
                return "";
            }
            return cookie.value();
        }


        @JavascriptInterface
        public void closeWebView(){
            // Finishing must happen on the main thread, so it is posted rather than run on the
            // bridge thread.
            uiHandler.post(()->{
                WebViewFragment.this.finish();
            });
        }
    }
}
