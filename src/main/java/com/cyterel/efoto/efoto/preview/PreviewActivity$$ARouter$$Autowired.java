/*
 * Copies the launch Intent's extras into a PreviewActivity's package-private fields: the JSON item
 * list as a String, and the starting and offset positions as ints that fall back to 0 when absent.
 * It also fetches ARouter's SerializationService into a field.
 */
package com.cyterel.efoto.efoto.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewActivity substitute = (PreviewActivity) target;
    // Left null when the Intent carries no "preview_item_list" extra.
    substitute.previewItemList = substitute.getIntent().getStringExtra("preview_item_list");
    substitute.startingPosition = substitute.getIntent().getIntExtra("starting_position", 0);
    substitute.offsetPosition = substitute.getIntent().getIntExtra("offset_position", 0);
  }
}
