/*
 * Hosts the login flow in a single container. It shows a new LoginFragment on first launch and
 * reuses the same fragment after the activity is recreated. The fragment is stored in the saved
 * state under the key "fragment" and read back under that key in initEventAndData. The activity
 * has no login logic of its own.
 */
package com.evsavia.nclr.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseActivity;

import fragmentation.SupportFragment;

public class LoginActivity extends MVPBaseActivity<NullContract.View, NulllPresenter> implements NullContract.View {

    private SupportFragment mFragment;
    final String IMTAG = "IMMessageMgr  LoginsActivity";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
     * activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // After recreation the fragment manager returns the saved instance, so a second
        // LoginFragment is not created.
        if (savedInstanceState != null) {
            mFragment = (SupportFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
        }
        if (mFragment == null) {
            // KickType defaults to 0 when the launching intent lacks that extra; the value is
            // passed unchanged to LoginFragment.
            int type = getIntent().getIntExtra("KickType", 0);
            mFragment = LoginFragment.newInstance(type);
        }
        loadRootFragment(R.id.fl_container, mFragment);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a fragment exists; putFragment requires a fragment that this manager
        // holds.
        if (mFragment != null) {
            getSupportFragmentManager().putFragment(outState, "fragment", mFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
