package com.cyterel.efoto.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.R;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base for the app's screens. It sets the layout (the base layout with a toolbar, a fragment
 * container and a progress overlay unless getLayoutId names another), binds the views, sets up the
 * toolbar and puts the fragment from createFragment into the container.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {

    Toast mToast;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Full-screen loading overlay that hosted fragments borrow. Null when the layout has none.
     */
    @Nullable
    @BindView(R.id.frame_progress_bar)
    FrameLayout mProgressBar;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before injection and before the content view exists, e.g. for window flags.
        preInject();
        super.onCreate(savedInstanceState);
        // Fills @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);

        int layoutId = getLayoutId();
        setContentView(layoutId == 0 ? R.layout.activity_base : layoutId);
        mUnbinder = ButterKnife.bind(this);
        setupToolbar();

        // onInitData sees the saved state before init; createFragment runs after init, so a
        // fragment made in init is the one shown.
        onInitData(savedInstanceState);
        init();
        Fragment fragment = createFragment();
        if (fragment != null) {
            replaceFragment(fragment, getContainerId());
        }
    }

    private void setupToolbar() {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        if (isSupportActionBarEnabled()) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(isDisplayHomeAsUp());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Called before super.onCreate, so before injection and before the content view is set.
     */
    protected void preInject() {
    }

    /**
     * Called once the views are bound, before init. savedInstanceState is null on a fresh start.
     */
    protected void onInitData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called once the views are bound, just before createFragment.
     */
    protected void init() {
    }

    /**
     * The fragment shown in getContainerId(). Null shows none.
     */
    @Nullable
    protected Fragment createFragment() {
        return null;
    }

    @IdRes
    protected int getContainerId() {
        return R.id.container;
    }

    /**
     * 0 uses the base layout R.layout.activity_base.
     */
    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    protected void replaceFragment(Fragment fragment, @IdRes int containerId) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    protected boolean isDisplayHomeAsUp() {
        return true;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * When true the toolbar becomes the support action bar.
     */
    protected boolean isSupportActionBarEnabled() {
        return true;
    }

    @Nullable
    public FrameLayout getProgressBar() {
        return mProgressBar;
    }

    public Context getContext() {
        return this;
    }
}
