/*
 * Contract pairing the preview host view with its MVP presenter; both interfaces add no members.
 */
package com.cyterel.efoto.efoto.preview;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

public interface PreviewContract {
    interface PreviewView extends HostView {

    }

    interface Presenter extends MvpPresenter<PreviewView> {
    }
}
