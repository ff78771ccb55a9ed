/*
 * Reads the string under "upload_list_json" from the target fragment's arguments into its
 * uploadListJson field when ARouter injects it. getArguments() is used directly, so the fragment
 * must be created with an arguments bundle.
 */
package com.cyterel.efoto.dialog.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadDialogFragment substitute = (UploadDialogFragment)target;
    substitute.uploadListJson = substitute.getArguments().getString("upload_list_json");
  }
}
