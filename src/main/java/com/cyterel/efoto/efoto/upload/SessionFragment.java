package com.cyterel.efoto.efoto.upload;

import com.cyterel.common.hardware.HardwareManager;
import com.cyterel.common.hardware.control.HardwareController;
import com.cyterel.common.hardware.listener.HardwareListener;
import com.cyterel.efoto.base.BaseFragment;

/**
 * Base for fragments hosted by UploadActivity2. Both getters cast the activity and throw with any
 * other host.
 */
public abstract class SessionFragment extends BaseFragment implements HardwareListener {
  /**
   * True only between onStart and onStop.
   */
  protected boolean active;

  protected HardwareController getPictureLoader() {
    // Returns null once detached; getUploadSession has no such check.
    if (getActivity() == null) return null;
    return ((UploadActivity2) getActivity()).getHardwareController();
  }

  protected HardwareManager getUploadSession() {
    return ((UploadActivity2) getActivity()).getHardwareManager();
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
