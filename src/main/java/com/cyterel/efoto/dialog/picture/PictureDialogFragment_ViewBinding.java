/*
 * Binds PictureDialogFragment's views. The camera and gallery buttons are stored in the fragment
 * and send taps to onViewClicked, and the root layout is stored so applyStartAction can show or
 * hide it. unbind clears all three fields and both click listeners, and throws if called a second
 * time.
 */
package com.cyterel.efoto.dialog.picture;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public final class PictureDialogFragment_ViewBinding implements Unbinder {
    private PictureDialogFragment target;

    private View cameraView;
    private View galleryView;

    @UiThread
    public PictureDialogFragment_ViewBinding(PictureDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, with the quoted text
        // naming the field and method in that error; castView then checks that the view is an
        // AppCompatButton.
        view = Utils.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'onViewClicked'");
        target.mBtnCamera = Utils.castView(view, R.id.btn_camera, "field 'mBtnCamera'", AppCompatButton.class);
        cameraView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has finished being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery' and method 'onViewClicked'");
        target.mBtnGallery = Utils.castView(view, R.id.btn_gallery, "field 'mBtnGallery'", AppCompatButton.class);
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout gets no listener, so unbind only has to null its field.
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PictureDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnCamera = null;
        target.mBtnGallery = null;
        target.mLayoutRoot = null;

        // The view references exist only so these listeners can be removed.
        cameraView.setOnClickListener(null);
        cameraView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
    }
}
