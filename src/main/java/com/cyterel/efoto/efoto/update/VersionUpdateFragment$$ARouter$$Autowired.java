/*
 * Fills a VersionUpdateFragment's apkFileName and versionBean from its arguments Bundle, using the
 * same "apkFileName" and "update_info" keys the hosting activity puts on the route. The arguments
 * must be non-null when inject runs.
 */
package com.cyterel.efoto.efoto.update;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VersionUpdateFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VersionUpdateFragment substitute = (VersionUpdateFragment)target;
    substitute.apkFileName = substitute.getArguments().getString("apkFileName");
    substitute.versionBean = substitute.getArguments().getParcelable("update_info");
  }
}
