/*
 * A dialog fragment that shows three wheels for province, city and county, filled by a presenter.
 * When the presenter calls showProvinces, row 0 is selected. That fires the province callback,
 * which resets the lower positions and calls selectProvince. The presenter answers with
 * showCities, and the same step repeats down to the counties. Each wheel records its row index.
 * Confirm turns those indexes into a RegionSelection for the listener and then dismisses. Cancel
 * and taps on the outer container only dismiss.
 */
package com.cyterel.efoto.dialog.region;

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
import com.cyterel.efoto.data.database.model.City;
import com.cyterel.efoto.data.database.model.County;
import com.cyterel.efoto.data.database.model.Province;

import java.util.ArrayList;
import java.util.List;

public final class RegionSelectorDialogFragment extends BaseDialogFragment implements RegionSelectorContract.RegionSelectorView {

    /**
     * These are the lists the presenter last sent. Row i of each wheel is element i of its list,
     * because the names are built in list order.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<County> areas;

    /**
     * These are the current row indexes into the lists above. A lower index is reset to 0 whenever
     * a higher wheel moves, because the lower list is replaced.
     */
    private int provincePosition;
    private int cityPosition;
    private int areaPosition;

    /**
     * Each text is applied in setupViews only when it is non-empty; otherwise the text from the
     * layout stays.
     */
    private String title;
    private String confirmText;
    private String cancelText;

    /**
     * When this is null, confirm only dismisses.
     */
    private OnSelectedListener listener;

    /**
     * This field is package-private so that RegionSelectorInjector can assign it; getPresenter
     * hands it to the base class.
     */
    RegionSelectorContract.Presenter presenter;

    public interface OnSelectedListener {
        void onRegionSelected(RegionSelection selection);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public RegionSelectorDialogFragment setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @BindView(R.id.wheel_province)
    WheelView mWheelProvince;
    @BindView(R.id.wheel_city)
    WheelView mWheelCity;
    @BindView(R.id.wheel_area)
    WheelView mWheelArea;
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

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_region_selector;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CommonDialog(getActivity(), getTheme());
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // The listener runs once before the first draw and removes itself; onDestroyView removes
        // it if it never ran.
        mRelativeContainer.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        if (!TextUtils.isEmpty(title)) mTextTitle.setText(title);
        if (!TextUtils.isEmpty(confirmText)) mBtnConfirm.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText)) mBtnCancel.setText(cancelText);

        // The positions are reset before the presenter call, so they already match the row 0 that
        // the refreshed lower wheels start at.
        mWheelProvince.setCallBack(index -> {
            provincePosition = index;
            cityPosition = 0;
            areaPosition = 0;
            // The row index is mapped to an id: index 2 sends provinces.get(2).getId() to the
            // presenter.
            presenter.selectProvince(provinces.get(index).getId());
        });

        mWheelCity.setCallBack(index -> {
            cityPosition = index;
            areaPosition = 0;
            presenter.selectCity(cities.get(index).getId());
        });

        // The county wheel is the last level, so it only records its row.
        mWheelArea.setCallBack(index -> {
            areaPosition = index;
        });
    }

    @Override
    public void showProvinces(List<Province> provinces) {
        this.provinces = provinces;
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getProvinceName());
        }
        mWheelProvince.setDataSources(names);
        // The wheel's callback resets the lower levels and asks the presenter for the cities.
        if (!names.isEmpty()) mWheelProvince.setSelectPosition(0);
    }

    @Override
    public void showCities(List<City> cities) {
        this.cities = cities;
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getCityName());
        }
        mWheelCity.setDataSources(names);
        // Selecting row 0 runs the city callback, which asks the presenter for that city's
        // counties. An empty list skips the selection.
        if (!names.isEmpty()) mWheelCity.setSelectPosition(0);
    }

    @Override
    public void showAreas(List<County> areas) {
        this.areas = areas;
        List<String> names = new ArrayList<>();
        for (County county : areas) {
            names.add(county.getName());
        }
        mWheelArea.setDataSources(names);
        // Selecting row 0 here only sets areaPosition back to 0.
        if (!names.isEmpty()) mWheelArea.setSelectPosition(0);
    }

    @OnClick({R.id.relative_container, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_container:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // With positions 3, 1 and 0, this reports provinces.get(3), cities.get(1) and
                    // areas.get(0).
                    listener.onRegionSelected(new RegionSelection(provinces.get(provincePosition), cities.get(cityPosition), areas.get(areaPosition)));
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The null check skips removal when the container field is null.
        if (mRelativeContainer != null) mRelativeContainer.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        super.onDestroyView();
    }

    // 容器高度 = 屏幕高度 - 屏幕宽度的 16:9 区域高度
    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so the height is set on one pass only and not on
            // every draw.
            mRelativeContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            // On a 1080×1920 screen, 1080 * 9 / 16 is 607 in integer division, so the container
            // height becomes 1920 − 607 = 1313.
            mContainer.getLayoutParams().height = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenWidth() * 9 / 16);
            mContainer.setLayoutParams(mContainer.getLayoutParams());
            // Returning true lets the current frame draw.
            return true;
        }
    };
}
