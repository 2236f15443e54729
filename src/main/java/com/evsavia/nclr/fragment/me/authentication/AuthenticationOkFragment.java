/*
 * Shows the review-pending screen that appears after a successful submission, with two buttons
 * that each open another screen through RouterFragmentActivity and then finish the current
 * activity. An optional single int parameter is read into ids and forwarded as a String when
 * tv_cancel is pressed.
 */
package com.evsavia.nclr.fragment.me.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.fragment.find.article.PublishArticleFragment;

public class AuthenticationOkFragment extends MVPBaseFragment<NullContract.View, NulllPresenter> implements NullContract.View{

    TextView tv_ok,tv_cancel;
    private int ids;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // ids is set only when exactly one parameter was passed, and otherwise stays 0; the cast
        // fails at runtime if that parameter is not an Integer.
        if (mParameters != null && mParameters.length == 1) {
            ids = (int) mParameters[0];
        }

        setBarTitle("审核中");
        // Marking tv_ok as selected gives it its selected appearance as soon as the screen opens.
        tv_ok.setSelected(true);
    }
    public void btnClickListener(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                // ids is passed on, as the String id FindArticleDetailFragment reads, as its only parameter.
                RouterFragmentActivity.start(_mActivity, true, FindArticleDetailFragment.class,String.valueOf(ids));
                // Finishing the current activity keeps the back button from returning to this
                // screen.
                getActivity().finish();
                break;
            case R.id.tv_ok:
                RouterFragmentActivity.start(_mActivity, true, PublishArticleFragment.class);
                getActivity().finish();

                break;


        }
    }
    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static AuthenticationOkFragment newInstance() {

        Bundle args = new Bundle();

        AuthenticationOkFragment fragment = new AuthenticationOkFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_ok_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }


}
