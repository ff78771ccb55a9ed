package com.cyterel.efoto.efoto.upload;

import com.cyterel.common.hardware.HardwareController;
import com.cyterel.common.hardware.d.HardwareListener;
import com.cyterel.efoto.base.BaseActivity;

/**
 * Subclasses supply the hardware listener and both controller types. The two HardwareController
 * types come from different packages.
 */
public abstract class UploadActivity2 extends BaseActivity {

    public abstract void setHardwareListener(HardwareListener listener);

    public abstract HardwareController getHardwareManager();

    public abstract com.cyterel.common.hardware.b.HardwareController getHardwareController();

}
