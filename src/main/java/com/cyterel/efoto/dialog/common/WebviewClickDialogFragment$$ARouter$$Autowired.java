/*
 * Fills a WebviewClickDialogFragment's imageSource from the "save_image" string in its arguments
 * bundle. inject casts the target, so it must be given that fragment type, and that fragment must
 * already hold an arguments bundle.
 */
package com.cyterel.efoto.dialog.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebviewClickDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebviewClickDialogFragment substitute = (WebviewClickDialogFragment)target;
    substitute.imageSource = substitute.getArguments().getString("save_image");
  }
}
