/*
 * Reads a PreviewFragment's arguments Bundle into its fields: the parcelable item plus starting,
 * image and offset positions. The arguments must be set, since getArguments() is dereferenced
 * directly. Missing ints read as 0. It also fetches ARouter's SerializationService into a field.
 */
package com.cyterel.efoto.efoto.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewFragment substitute = (PreviewFragment) target;
    substitute.item = substitute.getArguments().getParcelable("preview_item");
    substitute.startingPosition = substitute.getArguments().getInt("starting_position");
    substitute.imagePosition = substitute.getArguments().getInt("album_image_position");
    substitute.offsetPosition = substitute.getArguments().getInt("offset_position");
  }
}
