/*
 * Shows a dialog whose wheel lists the names of the SelectorItem list passed in its arguments.
 * onCreate copies the title and list out of the arguments, and setupViews fills the labels and the
 * wheel. The wheel's callback keeps selectedPosition in step with scrolling. Confirm hands the
 * item at that position to the registered callback. A pre-draw listener sets the inner container's
 * height once, before the first frame.
 */
package com.cyterel.efoto.dialog.selector;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyterel.common.dialog.CommonDialog;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.common.widget.WheelView;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.base.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one wheel of SelectorItem names. Confirm reports the chosen item but leaves
 * the dialog open. Only cancel or a tap on the outer container dismisses it.
 * <p>
 * Arguments: "title" (String) and "selector_items" (ArrayList of SelectorItem).
 */
public final class SingleSelectorDialogFragment extends BaseDialogFragment {

    public interface OnSelectedCallback {
        void onSelected(SelectionResult result);
    }

    @BindView(R.id.wheel_single)
    WheelView mWheelSingle;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.relative_container)
    RelativeLayout mRelativeContainer;

    private String titleText;
    private String confirmText;
    private String cancelText;
    /**
     * Index into dataSources of the entry currently under the wheel; it is 0 until the wheel
     * reports a scroll.
     */
    private int selectedPosition;
    /**
     * Starts as an empty list and is replaced only by a non-null list from the arguments, so it is
     * never null.
     */
    private List<SelectorItem> dataSources = new ArrayList<>();
    private OnSelectedCallback selectedCallback;

    /**
     * Returns this so the call can be chained after construction; with no callback set, confirm
     * does nothing.
     */
    public SingleSelectorDialogFragment setOnSelectedCallback(OnSelectedCallback callback) {
        this.selectedCallback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleText = arguments.getString("title");
            List<SelectorItem> items = arguments.getParcelableArrayList("selector_items");
            if (items != null) {
                dataSources = items;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_selector;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses CommonDialog with this fragment's theme instead of the default Dialog.
        return new CommonDialog(getActivity(), getTheme());
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // Registers the one-shot sizing listener; it has to be in place before the first draw to
        // change the height in time.
        mRelativeContainer.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        if (!TextUtils.isEmpty(titleText)) {
            mTextTitle.setText(titleText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            mBtnConfirm.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            mBtnCancel.setText(cancelText);
        }

        mWheelSingle.setCallBack(position -> selectedPosition = position);

        if (dataSources !=null) {
            mWheelSingle.setDataSources(toItemNames(dataSources));
            // Keeps the last reported position when views are rebuilt on the same instance; a new
            // instance starts at the first entry.
            mWheelSingle.setSelectPosition(selectedPosition);
        }


    }

    @Override
    protected MvpPresenter getPresenter() {
        // This dialog uses no presenter.
        return null;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.relative_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (selectedCallback != null) {
                    // Assumes dataSources is non-empty: selectedPosition starts at 0, so on an
                    // empty list get throws IndexOutOfBoundsException.
                    selectedCallback.onSelected(new SelectionResult(dataSources.get(selectedPosition)));
                }
                break;
            case R.id.relative_container:
                dismiss();
                break;
        }
    }

    private List<String> toItemNames(List<SelectorItem> sourceList) {
        List<String> newList = new ArrayList<>(sourceList.size());

        for (SelectorItem item : sourceList) {
            newList.add(item.getItemName());
        }

        return newList;
    }

    // Sizes the container once, right before the first draw
    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removed first so the resize runs only once per registration.
            mRelativeContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            // The height is the screen height minus a 16:9 band of the screen width. On a 1080 x
            // 1920 screen, 1080 * 9 = 9720, and 9720 / 16 = 607 by integer division, so the
            // container gets 1920 - 607 = 1313. Multiplying before dividing keeps the rounding
            // loss under one pixel.
            mContainer.getLayoutParams().height = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenWidth() * 9/16;
            mContainer.setLayoutParams(mContainer.getLayoutParams());

            // Returning true lets the current frame draw.
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the listener in case the view is torn down before its first draw; the null check
        // covers views that were never bound.
        if (mRelativeContainer != null) {
            mRelativeContainer.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        }
        super.onDestroyView();
    }
}
