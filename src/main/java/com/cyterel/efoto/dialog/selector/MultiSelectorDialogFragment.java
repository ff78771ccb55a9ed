/*
 * A three-wheel picker filled from the "selector_data" category tree passed in its arguments.
 * Picking a category replaces the second-level list with its subcategories and clears the third
 * level. Picking a subcategory loads its leaf items into the third level. Each wheel stores its
 * row index, and moving a higher wheel resets the lower indexes to 0. Confirm builds a
 * SelectorSelection from the lists and indexes current at that moment and hands it to the
 * listener.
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
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.common.widget.WheelView;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.base.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-level wheel picker over SelectorData categories. The third wheel is hidden. Confirm
 * reports only the levels that hold a valid pick.
 * <p>
 * Arguments: "title" (String) and "selector_data" (SelectorData).
 */
public final class MultiSelectorDialogFragment extends BaseDialogFragment {

    /**
     * The lists start empty, so the size checks in setupViews and on confirm always have a list to
     * test before any pick.
     */
    private List<SelectorData.SelectorCategory> firstLevelItems = new ArrayList<>();
    private List<SelectorData.SelectorCategory.SelectorSubCategory> secondLevelItems = new ArrayList<>();
    private List<SelectorData.SelectorCategory.SelectorSubCategory.SelectorLeafItem> thirdLevelItems = new ArrayList<>();

    /**
     * These are the row indexes into the three lists above. All start at 0.
     */
    private int firstPosition;
    private int secondPosition;
    private int thirdPosition;

    /**
     * The title is read from the arguments. Each text is applied in setupViews only when it is
     * non-empty.
     */
    private String title;
    private String confirmText;
    private String cancelText;

    private OnSelectedListener listener;

    public interface OnSelectedListener {
        void onSelected(SelectorSelection selection);
    }

    @BindView(R.id.wheel_first)
    WheelView mWheelFirst;
    @BindView(R.id.wheel_second)
    WheelView mWheelSecond;
    @BindView(R.id.wheel_third)
    WheelView mWheelThird;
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

    public MultiSelectorDialogFragment setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without categories in the data, the first list stays empty and
        // setupViews fills no wheel.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            SelectorData data = arguments.getParcelable("selector_data");
            if (data != null && data.getCategories() != null) {
                firstLevelItems = data.getCategories();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_multi_selector;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CommonDialog(getActivity(), getTheme());
    }

    @Override
    protected MvpPresenter getPresenter() {
        return null;
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // The pre-draw listener sizes the container once; onDestroyView removes it if it never
        // ran.
        mRelativeContainer.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        if (!TextUtils.isEmpty(title)) mTextTitle.setText(title);
        if (!TextUtils.isEmpty(confirmText)) mBtnConfirm.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText)) mBtnCancel.setText(cancelText);

        mWheelFirst.setCallBack(index -> {
            firstPosition = index;
            secondPosition = 0;
            thirdPosition = 0;

            // The list is replaced even when the category has no subcategories. The wheel is then
            // emptied and confirm reports no subcategory and no item; otherwise selecting the first
            // subcategory below refills the item list.
            secondLevelItems = firstLevelItems.get(firstPosition).getSubCategories();
            // The third list is cleared because no subcategory is picked yet. The second wheel's
            // selection below refills it.
            thirdLevelItems = new ArrayList<>();
            if (mWheelSecond != null) {
                // secondPosition is 0 here, so this test means at least one subcategory. A
                // category with 3 subcategories shows three rows, selects row 0, and the second
                // callback loads that subcategory's items.
                if (!CollectionUtils.isEmpty(secondLevelItems) && secondLevelItems.size() > secondPosition) {
                    mWheelSecond.setDataSources(toSecondNames(secondLevelItems));
                    mWheelSecond.setSelectPosition(secondPosition);
                } else {
                    mWheelSecond.setDataSources(new ArrayList<>());
                }
            }
        });

        mWheelSecond.setCallBack(index -> {
            secondPosition = index;
            thirdPosition = 0;

            // This replaces the third list with the chosen subcategory's leaf items.
            thirdLevelItems = secondLevelItems.get(secondPosition).getItems();
            if (mWheelThird != null) {
                // When the subcategory has no items, the wheel is left as it was. Confirm reads
                // thirdLevelItems, not the wheel, so it reports no item.
                if (!CollectionUtils.isEmpty(thirdLevelItems) && thirdLevelItems.size() > thirdPosition) {
                    mWheelThird.setDataSources(toThirdNames(thirdLevelItems));
                    mWheelThird.setSelectPosition(thirdPosition);
                }
            }
        });

        // The wheel is hidden but still gets data and a callback. Confirm therefore reports the
        // leaf item at thirdPosition, which stays 0 unless this wheel reports a move.
        mWheelThird.setVisibility(View.GONE);
        mWheelThird.setCallBack(index -> {
            thirdPosition = index;
        });

        // This runs after the callbacks are set, so selecting the first wheel's row can cascade
        // into the lower wheels. The two blocks below then set the lower wheels from whatever
        // lists are current at that point.
        if (mWheelFirst != null && !CollectionUtils.isEmpty(firstLevelItems) && firstLevelItems.size() > firstPosition) {
            mWheelFirst.setDataSources(toFirstNames(firstLevelItems));
            mWheelFirst.setSelectPosition(firstPosition);
        }
        if (mWheelSecond != null && !CollectionUtils.isEmpty(secondLevelItems) && secondLevelItems.size() > secondPosition) {
            mWheelSecond.setDataSources(toSecondNames(secondLevelItems));
            mWheelSecond.setSelectPosition(secondPosition);
        }
        if (mWheelThird != null && !CollectionUtils.isEmpty(thirdLevelItems) && thirdLevelItems.size() > thirdPosition) {
            mWheelThird.setDataSources(toThirdNames(thirdLevelItems));
            mWheelThird.setSelectPosition(thirdPosition);
        }
    }

    @OnClick({R.id.relative_container, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Cancel and a tap on the outer container dismiss; confirm only notifies the listener.
        switch (view.getId()) {
            case R.id.relative_container:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // A level is set only when its index falls inside its list. For a category
                    // with no subcategories, only the category is set: the second list is empty
                    // and the third is a fresh empty list.
                    SelectorSelection selection = new SelectorSelection();
                    if (!CollectionUtils.isEmpty(firstLevelItems) && firstLevelItems.size() > firstPosition) {
                        selection.setCategory(firstLevelItems.get(firstPosition));
                    }
                    if (!CollectionUtils.isEmpty(secondLevelItems) && secondLevelItems.size() > secondPosition) {
                        selection.setSubCategory(secondLevelItems.get(secondPosition));
                    }
                    if (!CollectionUtils.isEmpty(thirdLevelItems) && thirdLevelItems.size() > thirdPosition) {
                        selection.setItem(thirdLevelItems.get(thirdPosition));
                    }
                    listener.onSelected(selection);
                }
                // Unlike cancel, confirm does not call dismiss here.
                break;
        }
    }

    /**
     * Row i of the wheel gets the name of item i. The capacity is preset to the list size.
     */
    private List<String> toFirstNames(List<SelectorData.SelectorCategory> items) {
        List<String> names = new ArrayList<>(items.size());
        for (SelectorData.SelectorCategory item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * The subcategory names keep list order, so a row index maps back through secondLevelItems.
     */
    private List<String> toSecondNames(List<SelectorData.SelectorCategory.SelectorSubCategory> items) {
        List<String> names = new ArrayList<>(items.size());
        for (SelectorData.SelectorCategory.SelectorSubCategory item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * The leaf names keep list order, so a row index maps back through thirdLevelItems.
     */
    private List<String> toThirdNames(List<SelectorData.SelectorCategory.SelectorSubCategory.SelectorLeafItem> items) {
        List<String> names = new ArrayList<>(items.size());
        for (SelectorData.SelectorCategory.SelectorSubCategory.SelectorLeafItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed here when it never fired and the container field is set.
        if (mRelativeContainer != null) mRelativeContainer.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        super.onDestroyView();
    }

    // 容器高度 = 屏幕高度 - 屏幕宽度的 16:9 区域高度
    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so the height is applied on one pre-draw pass
            // only.
            mRelativeContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            // On a 720×1280 screen, 720 * 9 / 16 is 405, so the container height becomes 1280 −
            // 405 = 875.
            mContainer.getLayoutParams().height = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenWidth() * 9 / 16);
            mContainer.setLayoutParams(mContainer.getLayoutParams());
            // Returning true lets this frame draw.
            return true;
        }
    };
}
