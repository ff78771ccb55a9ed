/*
 * Copies the "url" argument into WebViewFragment.url on injection, and logs an error when it is
 * absent.
 */
package com.cyterel.efoto.webview;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    // getArguments() is null when no bundle was set, so the fragment has to be built with
    // arguments, as WebViewActivity's withString call does.
    substitute.url = substitute.getArguments().getString("url");
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'mUrl' is null, in class '" + WebViewFragment.class.getName() + "!");
    }
  }
}
