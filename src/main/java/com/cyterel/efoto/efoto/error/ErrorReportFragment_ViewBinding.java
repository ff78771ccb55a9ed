/*
 * Binds the text_info view of the error screen to ErrorReportFragment.mTextInfo and clears that
 * field again on unbind.
 */
package com.cyterel.efoto.efoto.error;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class ErrorReportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ErrorReportFragment target;

  @UiThread
  public ErrorReportFragment_ViewBinding(ErrorReportFragment target, View source) {
    super(target, source);
    this.target = target;
    // A missing view, or one of another type, makes ButterKnife throw here.
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ErrorReportFragment target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTextInfo = null;
    super.unbind();
  }
}
