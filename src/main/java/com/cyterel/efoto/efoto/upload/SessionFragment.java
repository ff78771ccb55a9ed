package com.cyterel.efoto.efoto.upload;

import com.cyterel.common.hardware.HardwareManager;
import com.cyterel.common.hardware.camera.HardwareController;
import com.cyterel.common.hardware.listener.HardwareListener;
import com.cyterel.efoto.base.BaseFragment;

/**
 * Base for fragments hosted by UploadActivity. Both getters cast the activity and throw with any
 * other host.
 */
public abstract class SessionFragment extends BaseFragment implements HardwareListener {
  /**
   * True only between onStart and onStop.
   */
  protected boolean active;

  protected HardwareController getHardwareController() {
    // Returns null once detached; getHardwareManager has no such check.
    if (getActivity() == null) return null;
    return ((UploadActivity) getActivity()).getHardwareController();
  }

  protected HardwareManager getHardwareManager() {
    return ((UploadActivity) getActivity()).getHardwareManager();
  }

  @Override
  public void onStart() {
    super.onStart();
    active = true;
  }

  @Override
  public void onStop() {
    super.onStop();
    active = false;
  }
}
