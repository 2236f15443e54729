/*
 * Hosts a RegisterFragment in the fl_container of the activity_main layout and keeps the same
 * fragment instance when the activity is recreated, by saving it in the state bundle under the key
 * "fragment". It pairs with the empty NullContract presenter and turns off the event bus.
 */
package com.evsavia.nclr.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseActivity;

import fragmentation.SupportFragment;

public class RegisterActivity extends MVPBaseActivity<NullContract.View, NulllPresenter> implements NullContract.View {

    final String IMTAG = "IMMessageMgr  RegisterActivity";

    private SupportFragment mFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // On recreation, the fragment is fetched back from the manager under the same key that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            mFragment = (SupportFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
        }

        // A new fragment is created on a first start, or when the saved state held no fragment
        // under that key.
        if (mFragment == null) {
            mFragment = RegisterFragment.newInstance();
        }

        loadRootFragment(R.id.fl_container, mFragment);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while no fragment exists, so nothing is written under the key in that case.
        if (mFragment != null) {
            getSupportFragmentManager().putFragment(outState, "fragment", mFragment);
        }
    }

    public static void start(Context context, String bean) {
        Intent starter = new Intent(context, RegisterActivity.class);
        // The string is passed under the extra key "bean"; nothing in this class reads it back.
        starter.putExtra("bean", bean);
        // Android requires this flag when the context is not an Activity, for example when
        // starting from an application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
