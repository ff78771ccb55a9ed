/*
 * Copies the string under the key "ablum_id" from the target fragment's arguments into albumId
 * when ARouter injects it. getArguments() is used directly, so the fragment must be created with
 * an arguments bundle.
 */
package com.cyterel.efoto.dialog.uploadtype;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadTypeDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadTypeDialogFragment substitute = (UploadTypeDialogFragment)target;
    substitute.albumId = substitute.getArguments().getString("ablum_id");
  }
}
