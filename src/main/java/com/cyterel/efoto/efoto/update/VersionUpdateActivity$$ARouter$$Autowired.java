/*
 * Fills a VersionUpdateActivity's apkFileName and versionBean from its launching Intent, reading
 * the "apkFileName" string extra and the "update_info" parcelable extra. inject must run after the
 * Intent is set and before createFragment reads those fields.
 */
package com.cyterel.efoto.efoto.update;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VersionUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VersionUpdateActivity substitute = (VersionUpdateActivity)target;
    substitute.apkFileName = substitute.getIntent().getStringExtra("apkFileName");
    substitute.versionBean = substitute.getIntent().getParcelableExtra("update_info");
  }
}
