/*
 * Connects LoginFragment to its inflated layout. The constructor finds each view by id and stores
 * it in the fragment's fields. It attaches click listeners that forward to onViewClicked and loads
 * the fragment's string and color fields from resources. unbind undoes this once by clearing view
 * fields and listeners, and a second call throws. The four clickable views are kept in fields here
 * so unbind can still detach their listeners after the fragment's own fields are cleared.
 */
package com.cyterel.efoto.efoto.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.common.widget.CircleAnimButtonLayout;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private LoginFragment fragment;

    private View btnPhoneCodeView;
    private View btnLoginView;
    private View useAgreementView;
    private View privacyAgreementView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        // The base binding runs first, then this class fills the login-specific fields.
        super(target, source);
        this.fragment = target;
        // Required lookups throw if the id is missing from the layout or the view has another
        // type, so a layout change fails here instead of later as a null field.
        target.mVerifyCodeLoginContainer = Utils.findRequiredViewAsType(source,
                R.id.verify_code_login_container, "field 'mVerifyCodeLoginContainer'", LinearLayout.class);
        target.mEditVerifyCodeUserName = Utils.findRequiredViewAsType(source,
                R.id.edit_verify_code_username, "field 'mEditVerifyCodeUserName'", AppCompatEditText.class);
        target.mEditVerifyCodePwd = Utils.findRequiredViewAsType(source,
                R.id.edit_verify_code_password, "field 'mEditVerifyCodePwd'", AppCompatEditText.class);
        // The phone-code button is both a field and a click target, so it is found once, cast for
        // the field and kept as a plain View for unbind.
        View viewPhoneCode = Utils.findRequiredView(source, R.id.btn_phone_code,"field 'mBtnPhoneCode' and method 'onViewClicked'");
        target.mBtnPhoneCode = Utils.castView(viewPhoneCode, R.id.btn_phone_code, "field 'mBtnPhoneCode'",AppCompatTextView.class);
        btnPhoneCodeView = viewPhoneCode;
        // The debouncing listener keeps a quick double tap from reaching onViewClicked twice.
        viewPhoneCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewLogin = Utils.findRequiredView(source, R.id.btn_login,"field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(viewLogin, R.id.btn_login, "field 'mBtnLogin'",AppCompatButton.class);
        btnLoginView = viewLogin;
        viewLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout,"field 'mButtonLayout'",CircleAnimButtonLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);

        // The agreement links are click targets only and get no fragment field.
        useAgreementView = Utils.findRequiredView(source, R.id.tv_use_agreement, "method 'onViewClicked'");
        useAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        privacyAgreementView = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
        privacyAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Resource values are read once here, from the layout's context, and copied into the
        // fragment's fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDarkGrayColor = ContextCompat.getColor(context, R.color.dark_gray);
        target.mUsername = res.getString(R.string.username);
        target.mInputUserNamePhone = res.getString(R.string.input_username_phone);
        target.mPhoneNumber = res.getString(R.string.phone_number);
        target.mPassword = res.getString(R.string.password);
        target.mInputPassword = res.getString(R.string.input_password);
        target.mVerifyCode = res.getString(R.string.verify_code);
        target.mInputVerifyCode = res.getString(R.string.input_verify_code);
        target.mLogin = res.getString(R.string.login);
        target.mPhoneCodeInterval = res.getString(R.string.register_phone_code_interval);
    }

    @Override
    public void unbind() {
        final LoginFragment target = this.fragment;
        // A second unbind finds the fragment already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        // Only view fields are nulled; the strings and the color stay on the fragment.
        target.mVerifyCodeLoginContainer = null;
        target.mEditVerifyCodeUserName = null;
        target.mEditVerifyCodePwd = null;
        target.mBtnPhoneCode = null;
        target.mBtnLogin = null;
        target.mButtonLayout = null;
        target.mCheckBox = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners, which capture it.
        btnPhoneCodeView.setOnClickListener(null);
        btnPhoneCodeView = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        useAgreementView.setOnClickListener(null);
        useAgreementView = null;

        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;

        // The base binding is cleared last, after this class's own bindings.
        super.unbind();
    }
}
