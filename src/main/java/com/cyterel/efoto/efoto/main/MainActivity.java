/*
 * Hosts the bottom tab menu and the fragment container, and starts on an upload page obtained
 * through ARouter in init. Tab taps go through onViewClicked, which shows the chosen page, plays
 * an elastic scale animation and marks the tapped tab selected. TabSelectionEvent posts on RxBus
 * are turned into performClick calls on the same tab views, so they take the same path as real
 * taps. currentFragment receives scroll-to-top and new intents, while activity results go to the
 * upload page only. The RxBus subscription and pending handler messages are cleared in onDestroy.
 */
package com.cyterel.efoto.efoto.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.RxBus;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.common.util.ViewClickUtils;
import com.cyterel.efoto.AppFlags;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseActivity;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.efoto.main.upload.UploadFragment;
import com.cyterel.efoto.event.TabSelectionEvent;
import com.cyterel.efoto.helper.FragmentSwitcher;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment管理容器界面
 */
public class MainActivity extends BaseActivity{

    @BindView(R.id.group_menu)
    LinearLayout mGroupMenu;

    @BindView(R.id.btn_upload)
    AppCompatTextView mBtnUpload;

    @BindViews({R.id.btn_home, R.id.btn_upload, R.id.btn_my})
    List<AppCompatTextView> mTextViews;

    @BindColor(R.color.primary)
    int mColorPrimary;


    public boolean menuEnabled = true;

    /**
     * Created once in init through ARouter; every upload tap shows this same instance, and
     * onActivityResult forwards only to it.
     */
    private UploadFragment uploadFragment;
    /**
     * The page that receives scrollToTop on a repeated tap and onNewIntent; only the upload branch
     * of onViewClicked changes it.
     */
    private BaseFragment currentFragment;


    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the old fragments by itself; they are
        // removed here so only the fragment this activity creates in init ends up in the
        // container. The null check skips empty slots the restored list may hold.
        if (savedInstanceState != null
                && CollectionUtils.isNotEmpty(fragmentManager.getFragments())) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments())
                if (fragment != null)
                    ft.remove(fragment);
            // commitAllowingStateLoss does not throw when the state has already been saved, where
            // a plain commit would.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void init() {
        super.init();

        // The upload button is hidden, yet the next line marks it selected, so the visible home
        // and my tabs both start unselected.
        mBtnUpload.setVisibility(View.GONE);

        selectTab(R.id.btn_upload);

        // The route string must resolve to an UploadFragment; any other type fails this cast with
        // ClassCastException.
        uploadFragment = (UploadFragment) ARouter.getInstance()
                .build("/fragment/com/cyterel/efoto/efoto/main/upload").navigation();

        currentFragment = uploadFragment;

        subscribeTabEvents();

        AppFlags.testAccount.booleanValue();
    }

    @Override
    protected void preInject() {
        super.preInject();
        // Black is the starting status bar color; a tap on the upload tab later switches it to
        // dark gray.
        ScreenUtils.setStatusBarColor(this, R.color.black);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        // Returns whatever init has stored, so it is null if asked for before init runs.
        return uploadFragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }

    @OnClick({R.id.btn_upload, R.id.btn_home, R.id.btn_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home: {
            }
            break;

            case R.id.btn_my: {
            }
            break;

            case R.id.btn_upload: {
                ScreenUtils.setStatusBarColor(this, R.color.dark_gray);
                // The shown page changes first and currentFragment second, so the scroll-to-top
                // check below already targets the page just shown.
                FragmentSwitcher.showFragment(uploadFragment, getSupportFragmentManager(), R.id.container);
                currentFragment = uploadFragment;
            }
            break;
        }

        // a repeated tap on the same tab scrolls the current page back to the top
        if (ViewClickUtils.isDoubleClick(view.getId()))
            currentFragment.scrollToTop();
        // The animation and the selection update run for every tap, including taps on the home and
        // my tabs, whose branches above change nothing else.
        playClickAnimation(view);
        selectTab(view.getId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check covers a new intent that arrives before init has assigned
        // currentFragment.
        if (currentFragment != null)
            currentFragment.onNewIntent(intent);
    }

    private boolean exitPending;

    /**
     * Package-private so MainActivityToastInjector in this package can assign it.
     */
    Toast toast;

    /**
     * Two back presses within 1500 ms exit. The first press only sets exitPending and shows the
     * tip; toast must already be set through MainActivityToastInjector.
     */
    @Override
    public void onBackPressed() {
        if (exitPending)
            super.onBackPressed();
        else {
            exitPending = true;
            toast.setText(R.string.confirm_exit_tips);
            toast.show();
            // Example: a press at 0 ms sets the flag and a press at 1000 ms exits. If the second
            // press comes at 2000 ms instead, the flag has been reset and the tip shows again.
            handler.postDelayed(() -> exitPending = false, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending flag-reset runnable, whose lambda holds this activity. Because the
        // handler is static, this also clears anything else posted on it.
        handler.removeCallbacksAndMessages(null);
        // Disposing stops RxBus events from calling performClick on the views of a destroyed
        // activity. Setting the field to null lets subscribeTabEvents build a fresh container if
        // it runs again.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        super.onDestroy();
    }

    private static final Handler handler = new Handler();

    /**
     * Marks only the view whose id equals resId as selected; an id not in mTextViews leaves every
     * tab unselected.
     */
    private void selectTab(@IdRes int resId) {
        for (AppCompatTextView textView : mTextViews)
            textView.setSelected(textView.getId() == resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only while the upload page is attached to this activity.
        if (uploadFragment.isAdded())
            uploadFragment.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Holds the RxBus subscription made in subscribeTabEvents until onDestroy disposes it.
     */
    private CompositeDisposable disposables;


    private void subscribeTabEvents() {
        // The container is created lazily on first use. The subscription added below then lives
        // until onDestroy.
        if (disposables == null)
            disposables = new CompositeDisposable();

        Disposable disposable = RxBus.getDefault()
                .toObservable(TabSelectionEvent.class)
                .subscribe(event -> {
                    // Events are ignored until init has set uploadFragment, and while mTextViews
                    // is empty.
                    if (uploadFragment == null || CollectionUtils.isEmpty(mTextViews))
                        return;

                    // The event's tab index is a position in mTextViews, which is bound in the
                    // order home, upload, my. For example, tab 1 calls performClick on the upload
                    // view, and that reaches onViewClicked like a real tap. Index 3 finds no
                    // fourth entry in that list, and any other value matches no case.
                    switch (event.getCurrentTab()) {
                        case 0:
                            if (mTextViews.size() > 0 && mTextViews.get(0) != null)
                                mTextViews.get(0).performClick();
                            break;

                        case 1:

                            if (mTextViews.size() > 1 && mTextViews.get(1) != null)
                                mTextViews.get(1).performClick();

                            break;

                        case 2:

                            if (mTextViews.size() > 2 && mTextViews.get(2) != null)
                                mTextViews.get(2).performClick();

                            break;

                        case 3:

                            if (mTextViews.size() > 3 && mTextViews.get(3) != null)
                                mTextViews.get(3).performClick();

                            break;
                    }
                });

        disposables.add(disposable);
    }

    private void playClickAnimation(View view) {
        // Loads tab_clicked_scale anew on each tap and replaces its interpolator with the elastic
        // curve before starting it on the tapped view.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.tab_clicked_scale);
        animation.setInterpolator(new ElasticInterpolator(1.0F));
        view.startAnimation(animation);
    }

    /**********
     * 动画插值器
     *
     *************/
    public static class ElasticInterpolator
            implements Interpolator {
        /**
         * Length of one oscillation in input units; playClickAnimation passes 1.0.
         */
        private float period;

        public ElasticInterpolator(float period) {
            this.period = period;
        }

        @Override
        public float getInterpolation(float input) {
            // The result is 2^(-10·input)·sin((input − period/4)·2π/period) + 1. With period 1,
            // input 0 gives sin(−π/2) + 1 = 0. Input 0.5 gives 1/32 + 1 ≈ 1.031, an overshoot.
            // Input 1 gives 1 − 1/1024 ≈ 0.999. So the scale overshoots and then settles near its
            // end value.
            return (float) (Math.pow(2.0D, -10.0F * input) * Math.sin((input - period / 4.0F) * 6.283185307179586D / period) + 1.0D);
        }
    }


}
