/*
 * Shows a static contact page: initEventAndData only sets the bar title, and all MyContract.View
 * callbacks are empty.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.os.Bundle;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;

/**
 * 联系我们
 */

public class ContactUsFragment extends MVPBaseFragment<MyContract.View, MyPresenter>
        implements MyContract.View
{


    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static ContactUsFragment newInstance() {
        Bundle args = new Bundle();
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible(){super.onSupportVisible();}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contackus_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    /**
     * Only the title is set here; no views are looked up or filled.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("联系我们");

    }

    /**
     * Empty, as this page requests nothing from the presenter.
     */
    @Override
    public void mineSuccess(MyCenterInfo myCenterInfo) {

    }

    @Override
    public void cartFail(String info, String errorCode) {

    }

    @Override
    public void vartNextPage(int i) {

    }

    @Override
    public void versionLockSuccess(VersionLock versionLock) {

    }

    @Override
    public void userSuccess(UserInfo info) {

    }

}
