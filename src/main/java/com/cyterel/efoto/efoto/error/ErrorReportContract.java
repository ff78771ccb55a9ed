/*
 * Declares an empty view and presenter pair so the error screen fits the MVP base types.
 */
package com.cyterel.efoto.efoto.error;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

public interface ErrorReportContract {

    interface ErrorReportView extends HostView {

    }

    interface Presenter extends MvpPresenter<ErrorReportView> {

    }
}
