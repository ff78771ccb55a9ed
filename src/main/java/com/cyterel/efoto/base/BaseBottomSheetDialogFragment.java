/*
 * Keeps two pieces of state across the fragment's life: a LifecycleManager created in onCreate,
 * which holds the listeners given to attachPresenter and relays onStart, onStop and onDestroy to
 * them, and the ButterKnife binding, which lives from onCreateView to onDestroyView. Views are
 * bound and set up in initViews before the presenter's attachView runs in onActivityCreated.
 */
package com.cyterel.efoto.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyterel.common.dialog.BottomSheetDialog;
import com.cyterel.efoto.base.lifecycle.LifecycleListener;
import com.cyterel.efoto.base.lifecycle.LifecycleManager;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base for bottom-sheet dialogs that act as a HostView. The content comes from getLayoutId, is
 * bound with ButterKnife and set up in initViews; the presenter from getPresenter is attached
 * once the host activity is created and follows the dialog's start, stop and destroy.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements HostView {

    private LifecycleManager mLifecycleManager;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        // Fills the subclass's presenter and adapter from the injector registered for it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only when missing, so listeners added earlier on the same instance are kept.
        if (mLifecycleManager == null) {
            mLifecycleManager = new LifecycleManager();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is the common BottomSheetDialog, styled with this fragment's theme.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container; the dialog fragment places the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners hear onStart after the fragment's own start, and onStop after its stop.
        mLifecycleManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleManager.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binder keeps a second onDestroyView from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Listeners get onDestroy before clear drops them, so none stay registered after the
        // fragment is destroyed.
        mLifecycleManager.onDestroy();
        mLifecycleManager.clear();
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    protected abstract BasePresenter getPresenter();

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void finish() {
        // State loss is allowed so a presenter can close the sheet even after state was saved.
        dismissAllowingStateLoss();
    }

    /**
     * There is no loading overlay in a bottom sheet, so this does nothing.
     */
    @Override
    public void finishLoading(boolean startLoading, boolean success) {
    }

    @Override
    public void showToast(@NonNull CharSequence text) {
        // A new short toast is made on each call.
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastRes(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void attachPresenter(LifecycleListener lifecycle) {
        // onCreate must have run first, since the manager is made there; listeners added before
        // onStart receive that onStart.
        mLifecycleManager.addListener(lifecycle);
    }

    @Override
    public void detachPresenter(LifecycleListener lifecycle) {
        mLifecycleManager.removeListener(lifecycle);
    }
}
