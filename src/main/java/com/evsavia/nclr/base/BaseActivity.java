/*
 * Base for the app's activities, built on the fragmentation SupportActivity. onCreate() sets the
 * content, binds views, optionally registers with EventBus, runs the subclass setup and then
 * applies a dark-icon status bar, in that order. onDestroy() releases the EventBus registration,
 * the binding and the status bar before calling super.
 */
package com.evsavia.nclr.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

import fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity shell: sets getLayoutId() as content, binds it with ButterKnife, registers with
 * EventBus when useEventBus(), runs initEventAndData() and then applies the status bar
 * (initImmersionBar() may read what initEventAndData() has set up).
 */
public abstract class BaseActivity extends SupportActivity {

    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, which finds the views in it.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // The isRegistered check keeps a second register call from failing, since EventBus rejects
        // a subscriber that is already registered.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEventAndData(savedInstanceState);
        initImmersionBar();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Checked rather than tied to useEventBus(), so a registration made anywhere else is
        // removed as well.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
