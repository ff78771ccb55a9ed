/*
 * Collects the fields of a new gallery and submits them. Each picker or dialog callback writes its
 * choice into a visible text view and into the shared mInfoBean; address and period live in the
 * addressParts and periodTimes arrays handed to the bean. The category button goes through the
 * presenter, which calls back showCategories. submit checks the required labels, adds name,
 * description and address detail, and sends the bean in a request. On success, onGalleryCreated
 * broadcasts a refresh and closes the screen.
 */
package com.cyterel.efoto.efoto.creategallery;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cyterel.common.RxBus;
import com.cyterel.common.util.DateUtils;
import com.cyterel.common.util.TextViewUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.CategoryListBean;
import com.cyterel.efoto.data.bean.request.CreateGalleryRequest;
import com.cyterel.efoto.event.RefreshEvent;
import com.cyterel.efoto.region.CityPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreateGalleryFragment extends BaseFragment implements CreateGalleryContract.CreateGalleryView {

    CreateGalleryContract.CreateGalleryPresenter presenter;

    @BindView(R.id.et_name)
    AppCompatEditText mEtName;

    @BindView(R.id.tv_address)
    AppCompatTextView mTvAddress;

    @BindView(R.id.tv_category)
    AppCompatTextView mTvCategory;

    @BindView(R.id.btn_address)
    RelativeLayout mBtnAddress;

    @BindView(R.id.et_address_detail)
    AppCompatEditText mEtAddressDetail;

    @BindView(R.id.et_desc)
    AppCompatEditText mEtDesc;

    @BindView(R.id.tv_start_time)
    AppCompatTextView mTvStartTime;

    @BindView(R.id.btn_start_time)
    RelativeLayout mBtnStartTime;

    @BindView(R.id.tv_end_time)
    AppCompatTextView mTvEndTime;

    @BindView(R.id.btn_end_time)
    RelativeLayout mBtnEndTime;

    TimePickerView startTimePicker;
    TimePickerView endTimePicker;

    /**
     * Index 0 holds the city code, 1 the displayed region text, and 2 the detail address added at
     * submit.
     */
    String[] addressParts = new String[3];
    /**
     * Start and end times in whole seconds; index 0 is set by the start picker and index 1 by the
     * end picker.
     */
    Long[] periodTimes = new Long[2];

    /**
     * One bean is reused across all callbacks, so each new choice overwrites the previous one
     * until submit.
     */
    CreateGalleryRequest.InfoBean mInfoBean = new CreateGalleryRequest.InfoBean();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_gallery;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        CityPicker.init(getContext());
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.btn_address, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_submit, R.id.btn_category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address:
                // Region names are joined with two spaces each, so A, B and C give "A  B  C"; only
                // the city code is stored alongside that text.
                CityPicker.showPicker((province, city, district, provinceCode, cityCode, districtCode) -> {
                    StringBuilder addressBuilder = new StringBuilder();
                    addressBuilder.append(province).append("  ").append(city).append("  ").append(district);
                    mTvAddress.setText(addressBuilder);
                    addressParts[0] = cityCode;
                    addressParts[1] = addressBuilder.toString();
                    mInfoBean.setAddress(addressParts);
                });
                break;

            case R.id.btn_category:
                // Categories are fetched on every tap; the dialog appears only when the presenter
                // calls showCategories.
                presenter.loadCategories();
                break;

            case R.id.btn_start_time:
                showStartTimePicker();
                break;

            case R.id.btn_end_time:
                showEndTimePicker();
                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Required fields are checked in this order, and the first empty one stops submission with
        // its own toast; description and address detail may stay empty.
        if (TextUtils.isEmpty(TextViewUtils.getText(mTvAddress))) {
            showToast("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(mTvCategory))) {
            showToast("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(mEtName))) {
            showToast("请输入活动名称");
            return;
        }
        // The time labels are filled only by the picker callbacks, so an empty label means that
        // period slot was never set.
        if (TextUtils.isEmpty(TextViewUtils.getText(mTvStartTime))) {
            showToast("请选择活动开始时间");
            return;
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(mTvEndTime))) {
            showToast("请选择活动结束时间");
            return;
        }

        mInfoBean.setName(TextViewUtils.getText(mEtName));
        mInfoBean.setDesc(TextViewUtils.getText(mEtDesc));
        // The detail text fills slot 2 now, and the array is handed to the bean again after the
        // change.
        addressParts[2] = TextViewUtils.getText(mEtAddressDetail);
        mInfoBean.setAddress(addressParts);

        presenter.createGallery(new CreateGalleryRequest(mInfoBean));
    }

    private void showStartTimePicker() {
        // The picker is built on first use and then reused, so reopening it keeps the last
        // selection.
        if (startTimePicker == null) {
            initStartTimePicker();
        }
        if (startTimePicker != null) {
            startTimePicker.show();
        }
    }

    private void showEndTimePicker() {
        if (endTimePicker == null) {
            initEndTimePicker();
        }
        if (endTimePicker != null) {
            endTimePicker.show();
        }
    }

    /**
     * 初始化开始时间选择器
     */
    private void initStartTimePicker() {

        // The range starts on the first day of the current month in a fixed early year and keeps
        // the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2019);
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endDate = Calendar.getInstance();
        // Day 0 of the next month rolls back to the last day of this month one year ahead, at
        // 00:00. For example, month index 2 asks for day 0 of index 3, which the lenient calendar
        // turns into the last day of index 2. Seconds keep their current value.
        endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH) + 1, 0, 0, 0);

        // The type flags show year, month, day, hour and minute and hide seconds, matching the
        // minute-precision label format.
        startTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            String timeStr = DateUtils.format(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
            mTvStartTime.setText(timeStr);
            // Integer division cuts milliseconds to whole seconds, so 90,500 ms becomes 90.
            periodTimes[0] = date.getTime() / 1000L;
            mInfoBean.setPeriod(periodTimes);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .build();

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date());
        // The wheel opens on the current time rather than on either end of the range.
        startTimePicker.setDate(currentTime);
    }

    private void initEndTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2019);
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH) + 1, 0, 0, 0);

        endTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            String timeStr = DateUtils.format(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
            mTvEndTime.setText(timeStr);
            // Writes slot 1 only, so the start value in slot 0 keeps whatever the start picker
            // set.
            periodTimes[1] = date.getTime() / 1000L;
            mInfoBean.setPeriod(periodTimes);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .build();

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date());
        endTimePicker.setDate(currentTime);
    }

    @Override
    public void showCategories(List<CategoryListBean.ResultBean> categories) {
        // Labels are collected in list order, so the dialog's row index also indexes categories.
        List<String> typeList = new ArrayList();
        for (CategoryListBean.ResultBean category : categories) {
            typeList.add(category.getLabel());
        }

        new AlertDialog.Builder(mContext)
                .setItems(typeList.toArray(new String[0]), (dialog, which) -> {
                    mTvCategory.setText(typeList.get(which));
                    // The label goes to the screen and the category's value goes to the bean; an
                    // empty list gives a dialog with no rows.
                    mInfoBean.setCate(categories.get(which).getValue());
                })
                .show();
    }

    @Override
    public void onGalleryCreated() {
        // The event is posted before finish is called, so it goes out even though this fragment is
        // closing.
        RxBus.getDefault().post(new RefreshEvent());
        finish();
    }
}
