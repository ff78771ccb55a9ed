package com.cyterel.efoto.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.lifecycle.LifecycleListener;
import com.cyterel.efoto.base.lifecycle.LifecycleManager;

import dagger.android.support.DaggerAppCompatDialogFragment;

/**
 * Base for dialog fragments that act as a HostView. The content comes from getLayoutId (none when
 * it is 0, e.g. for a dialog built in onCreateDialog), is bound with ButterKnife and set up in
 * setupViews. The presenter from getPresenter is attached before onActivityReady and follows
 * the dialog's start, stop and destroy.
 */
public abstract class BaseDialogFragment extends DaggerAppCompatDialogFragment implements HostView {

    Toast mToast;

    protected Context mContext;

    private LifecycleManager mLifecycleManager;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        // Fills @Autowired fields from the arguments set by the route.
        ARouter.getInstance().inject(this);
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a dismiss and a later show of the same instance.
        if (mLifecycleManager == null) {
            mLifecycleManager = new LifecycleManager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, view);
        }
        // onCreateDialog has already run here, so the dialog exists even when there is no layout.
        setupViews(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MvpPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        onActivityReady(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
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
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // As in BaseFragment, presenters receive onDestroy with the fragment. The dialog itself is
        // already dismissed and dropped by onDestroyView.
        releaseResources();
        super.onDestroy();
    }

    /**
     * Sends onDestroy to the attached presenters and forgets them.
     */
    protected void releaseResources() {
        mLifecycleManager.onDestroy();
        mLifecycleManager.clear();
    }

    /**
     * 0 means no content view from a layout.
     */
    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    protected void setupViews(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called once the host activity is created and the presenter is attached.
     */
    protected void onActivityReady(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    protected MvpPresenter getPresenter() {
        return null;
    }

    /**
     * The overlay finishLoading shows and hides. None by default.
     */
    @Nullable
    protected FrameLayout getProgressBar() {
        return null;
    }

    /**
     * The tag under which the dialog is shown.
     */
    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void finishLoading(boolean startLoading, boolean success) {
        FrameLayout progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(startLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Closes the dialog. State loss is allowed, since a presenter may ask after the state was saved.
     */
    @Override
    public void finish() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showToast(@NonNull CharSequence text) {
        // mToast is set by DialogToastInjector when the dialog is injected.
        mToast.setText(text);
        mToast.show();
    }

    @Override
    public void showToastRes(int resId) {
        mToast.setText(resId);
        mToast.show();
    }

    @Override
    public void attachPresenter(LifecycleListener lifecycle) {
        mLifecycleManager.addListener(lifecycle);
    }

    @Override
    public void detachPresenter(LifecycleListener lifecycle) {
        mLifecycleManager.removeListener(lifecycle);
    }
}
