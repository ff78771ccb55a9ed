/*
 * Bottom-sheet menu that starts a photo session. One row is built per item text, separated by
 * 1-pixel dividers; tapping a row requests that row's permission group and, when granted, launches
 * PhotoActivity with the row's position as the mode. Rows whose text contains "拍照" are treated as
 * camera rows and also need CameraChecker to succeed. Closing the menu any other way reports a
 * cancel to TakePhotoManager; while it is shown, the host window is dimmed to half alpha.
 */
package com.utils.takephoto;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhotoPopupWindow extends PopupWindow {

    private Context mContext;
    private String[] items;
    /**
     * Indexed like items: permissions[i] is the group requested for row i.
     */
    private String[][] permissions;
    private PhotoBean photoBean;
    /**
     * True until a row is tapped; a dismiss while it is true comes from the cancel button, an
     * outside touch or back, and counts as a cancel.
     */
    private boolean cancelOnDismiss = true;

    public PhotoPopupWindow(Context context, String[] items, String[][] permissions, PhotoBean photoBean) {
        super(context);
        this.mContext = context;
        this.items = items;
        this.permissions = permissions;
        this.photoBean = photoBean;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_anim_menu);
        //取消按钮
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //消失监听
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full brightness of the host window dimmed by showAt.
                setWindowAlpha(1);
                if (cancelOnDismiss)
                    TakePhotoManager.getInstance(mContext).cancel();
            }
        });


        LinearLayout menuContainer = (LinearLayout) contentView.findViewById(R.id.menu_container);
        for (int i = 0; i < items.length; i++) {
            TextView textView = createItemView(i);
            menuContainer.addView(textView);
            // No divider after the last row; three items give three rows and two dividers.
            if (i != items.length - 1) {
                View colorLine = createDividerView();
                menuContainer.addView(colorLine);
            }
        }
    }

    void showAt(final View view) {
        setWindowAlpha(0.5f);
        // Showing is posted to the anchor's queue so it runs after the current work, once the
        // anchor's window is attached; an immediate show from onCreate can fail.
        view.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        // mContext must be an Activity, as the casts here and in requestAndRun assume.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private TextView createItemView(final int position) {
        final TextView textView = new TextView(mContext);

        // Rows are 48dp high, e.g. 144 pixels at density 3.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, mContext.getResources().getDisplayMetrics()));

        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setText(items[position]);
        textView.setOnClickListener(view -> {
            // Cleared before dismiss so the dismiss listener does not cancel the session this tap
            // is starting.
            cancelOnDismiss = false;
            dismiss();
            // Camera versus gallery is decided by the row text, while the launch mode is the row
            // position, so the camera row is expected at index 0 and the gallery row at 1.
            requestAndRun(position, items[position].contains("拍照"));
        });
        return textView;
    }

    private View createDividerView() {
        View colorLine = new View(mContext);//分割线
        // The PX unit makes this exactly 1 pixel regardless of density.
        ViewGroup.LayoutParams linep = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, mContext.getResources().getDisplayMetrics()));
        colorLine.setBackgroundColor(Color.parseColor("#cccccc"));
        colorLine.setLayoutParams(linep);
        return colorLine;
    }

    private void launchPhotoActivity(int mode) {
        Intent intent = new Intent(mContext.getApplicationContext(), PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("opera", mode);
        // The keys "opera" and "bean" are the ones PhotoActivity.onCreate reads.
        bundle.putParcelable("bean", photoBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void requestAndRun(final int position, boolean isTake) {
        // From Android 6.0 permissions are asked for at run time; RxPermissions emits true only
        // when every permission in the group is granted. Earlier versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
            rxPermissions.request(permissions[position])
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                runAction(position, isTake);
                            } else {
                                showPermissionDialog();
                            }
                        }
                    });
        } else {
            runAction(position, isTake);
        }

    }

    private void runAction(int position, boolean isTake) {
        // Gallery rows launch directly; camera rows first open the camera once, and a failed open
        // shows the same settings guide as a refused permission.
        if (!isTake) {
            launchPhotoActivity(position);
        } else {
            if (CameraChecker.canOpenCamera()) {
                launchPhotoActivity(position);
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        PermissionGuide.showPermissionGuide(mContext);
    }
}
