/*
 * Binds the fragment's PhotoView to mIvPreviewContent, routes its long clicks to onLongClickView,
 * and loads the transition_with_pic string into mTransitionWithPic. unbind clears the field and
 * the long click listener, then runs the base unbind.
 */
package com.cyterel.efoto.efoto.preview;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class PreviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PreviewFragment fragment;

  private View longClickView;

  @UiThread
  public PreviewFragment_ViewBinding(PreviewFragment fragment, View source) {
    super(fragment, source);
    
    this.fragment = fragment;
    
    View view;
    // A missing view fails here with a message naming both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.iv_preview_content, "field 'mIvPreviewContent' and method 'onLongClickView'");
    fragment.mIvPreviewContent = Utils.castView(view, R.id.iv_preview_content, "field 'mIvPreviewContent'", PhotoView.class);
    // Kept so that unbind can detach the listener from the same view.
    longClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return fragment.onLongClickView(p0);
      }
    });

    Context context = source.getContext();
    fragment.mTransitionWithPic = context.getResources().getString(R.string.transition_with_pic);
  }

  @Override
  public void unbind() {
    PreviewFragment fragment = this.fragment;
    
    if (fragment == null) {
      // Guards against a second unbind after the fragment reference was cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.fragment = null;

    fragment.mIvPreviewContent = null;

    // Detaching the listener stops a later long press from calling into the released fragment.
    longClickView.setOnLongClickListener(null);
    this.longClickView = null;

    super.unbind();
  }
}
