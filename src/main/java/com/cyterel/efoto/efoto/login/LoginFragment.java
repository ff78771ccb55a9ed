/*
 * A phone-and-code login form that checks the input and hands requests to the presenter held in
 * its presenter field. Tapping login runs four checks in order (agreement box ticked, phone
 * filled, code filled, phone valid). It then starts the button's loading animation, whose callback
 * builds and sends the request. The code button validates the phone and asks the presenter to send
 * a code; the presenter calls startCountdown back, which locks the button for sixty seconds.
 * finishLoading restores the button only after a failure, and the two agreement links open a web
 * view route with a URL.
 */
package com.cyterel.efoto.efoto.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.PhoneUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.common.util.TextViewUtils;
import com.cyterel.common.widget.CircleAnimButtonLayout;
import com.cyterel.efoto.AppFlags;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.request.LoginRequest;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.widget.timer.VerifyCodeCountDownTimer;

import java.util.Locale;

public final class LoginFragment extends BaseFragment implements LoginContract.LoginView {

    @BindView(R.id.verify_code_login_container)
    LinearLayout mVerifyCodeLoginContainer;
    @BindView(R.id.edit_verify_code_username)
    AppCompatEditText mEditVerifyCodeUserName;
    @BindView(R.id.edit_verify_code_password)
    AppCompatEditText mEditVerifyCodePwd;
    @BindView(R.id.btn_phone_code)
    AppCompatTextView mBtnPhoneCode;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.button_layout)
    CircleAnimButtonLayout mButtonLayout;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindString(R.string.username)
    String mUsername;
    @BindString(R.string.input_username_phone)
    String mInputUserNamePhone;
    @BindString(R.string.phone_number)
    String mPhoneNumber;
    @BindString(R.string.password)
    String mPassword;
    @BindString(R.string.input_password)
    String mInputPassword;
    @BindString(R.string.verify_code)
    String mVerifyCode;
    @BindString(R.string.input_verify_code)
    String mInputVerifyCode;
    @BindString(R.string.login)
    String mLogin;
    @BindColor(R.color.dark_gray)
    int mDarkGrayColor;
    @BindString(R.string.register_phone_code_interval)
    String mPhoneCodeInterval;
    /**
     * Set from outside through LoginFragmentPresenterInjector and returned by getPresenter; a
     * login or code tap before it is set throws NullPointerException.
     */
    LoginContract.Presenter presenter;
    private int loginMode = 1;
    /**
     * At most one countdown lives at a time: startCountdown replaces it and onDestroy cancels it.
     */
    private VerifyCodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData(@Nullable final Bundle savedInstanceState) {
        setTitle(mLogin);
        // With the AppFlags.testAccount switch on, both inputs start with fixed values so the
        // login checks pass without typing.
        if (AppFlags.testAccount) {
            if ("real".equals("real")) {
                mEditVerifyCodeUserName.setText("13000000000");
                mEditVerifyCodePwd.setText("999999");
            } else {
                mEditVerifyCodeUserName.setText("13000000000");
                mEditVerifyCodePwd.setText("999999");
            }
        }
        // Both input fields render through a hardware layer; the null argument means no custom
        // Paint is used for it.
        mEditVerifyCodeUserName.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mEditVerifyCodePwd.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected boolean isTitleShown() {
        return false;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    /**
     * One handler serves four views; the binding class wires each of them to it through a
     * debouncing listener and this switch tells them apart by id.
     */
    @OnClick({R.id.btn_phone_code, R.id.btn_login, R.id.tv_use_agreement, R.id.tv_privacy_agreement})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btn_phone_code:
                requestPhoneCode();
                break;
            case R.id.btn_login:
                // Each check returns on the first failure, so a tap shows only one toast; for
                // example, an unticked box together with an empty phone shows just the agreement
                // message.
                if (!mCheckBox.isChecked()) {
                    showToast(ScreenUtils.getString(R.string.please_agress_protocol));
                    return;
                }
                if (TextViewUtils.isEmpty(mEditVerifyCodeUserName)) {
                    showToast(ScreenUtils.getString(R.string.input_phone_number));
                    return;
                }
                if (TextViewUtils.isEmpty(mEditVerifyCodePwd)) {
                    showToast(ScreenUtils.getString(R.string.input_verify_code));
                    return;
                }

                if (!PhoneUtils.isMobile(TextViewUtils.getText(mEditVerifyCodeUserName))) {
                    showToastRes(R.string.input_correct_phone_number);
                    return;
                }
                // Login is not sent here: the button layout runs its loading animation and is
                // given submitLogin as the callback, and it stays in its loading state until
                // finishLoading resets it.
                mButtonLayout.startLoadingAnim(this::submitLogin);
                break;
            case R.id.tv_use_agreement:
                ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/webview")
                        .withString("url", ApiUrls.USER_SERVICE_URL)
                        .navigation();
                break;
            case R.id.tv_privacy_agreement:
                ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/webview")
                        .withString("url", ApiUrls.USER_PRIVACY_URL)
                        .navigation();
                break;

            default:
                break;
        }
    }

    /**
     * Only a failure resets the button; on success it is left as is, and the isUpdateUI flag is
     * not read.
     */
    @Override
    public void finishLoading(boolean success, boolean isUpdateUI) {
        if (!success) {
            mButtonLayout.reset();
        }
    }

    /**
     * The fields are read when the animation callback runs, not at the tap; the verification code
     * goes into the request's password field.
     */
    private void submitLogin() {
        LoginRequest request = new LoginRequest();
        String mobile = TextViewUtils.getText(mEditVerifyCodeUserName);
        String password = TextViewUtils.getText(mEditVerifyCodePwd);
        request.setMobile(mobile);
        request.setPassword(password);
        presenter.login(request);
    }

    @Override
    public void startCountdown() {
        // Cancelling the old timer first keeps two timers from writing to the button at once when
        // a code is requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Sixty seconds in total, ticking once per second.
        countDownTimer = new VerifyCodeCountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The format string gets whole seconds by integer division; for example, 45,300 ms
                // left becomes 45.
                mBtnPhoneCode.setText(String.format(Locale.getDefault(),
                        mPhoneCodeInterval, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnPhoneCode.setText(ScreenUtils.getString(R.string.get_verify_code));
                mBtnPhoneCode.setEnabled(true);
            }
        };
        // The button is disabled before the timer starts, so no further code can be requested
        // during the countdown.
        mBtnPhoneCode.setEnabled(false);
        countDownTimer.startTimer();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the fragment is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Runs the same phone checks as login but skips the agreement and code checks; the countdown
     * starts only when the presenter reports the send went through.
     */
    private void requestPhoneCode() {
        if (TextViewUtils.isEmpty(mEditVerifyCodeUserName)) {
            showToast(ScreenUtils.getString(R.string.input_phone_number));
            return;
        }
        if (!PhoneUtils.isMobile(TextViewUtils.getText(mEditVerifyCodeUserName))) {
            showToastRes(R.string.input_correct_phone_number);
            return;
        }
        presenter.sendPhoneCode(TextViewUtils.getText(mEditVerifyCodeUserName));
    }

}
