/*
 * Shows the about-us menu. It sets the bar title and a fixed version label, and btnClickListener
 * sends each menu row to its destination screen through RouterFragmentActivity.
 * AboutUsFragment_ViewBinding binds the TextView and wires the click handling, and all
 * MyContract.View callbacks are empty.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;

/**
 * 关于我们
 */

public class AboutUsFragment extends MVPBaseFragment<MyContract.View, MyPresenter>
        implements MyContract.View
{


    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible(){super.onSupportVisible();}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aboutus_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    private int type;
    /**
     * Package-private so AboutUsFragment_ViewBinding can assign it. It must be bound before
     * initEventAndData calls setText on it.
     */
    TextView tv_version;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("关于我们");
        // The version text is a fixed literal in this method.
        tv_version.setText("1.0.0");

    }

    /**
     * Receives the clicked row. The company row opens AboutFragment, and the agreement and privacy
     * rows open WebViewFragment with a title and a page address. Any other id does nothing.
     */
    public void btnClickListener(View view) {
        switch (view.getId()) {

            case R.id.ll_gs:
                RouterFragmentActivity.start(getContext(), AboutFragment.class);
                break;
            case R.id.ll_xy:
                RouterFragmentActivity.start(getContext(), WebViewFragment.class, "用户协议", "http://www.app.example/user.html");
                break;
            case R.id.ll_ysze:
                RouterFragmentActivity.start(getContext(),WebViewFragment.class,"隐私政策","http://www.app.example/privacy.html");
                break;


        }
    }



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
