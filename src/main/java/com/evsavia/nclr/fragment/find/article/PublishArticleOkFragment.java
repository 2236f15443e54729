/*
 * Screen shown after an article is published; initEventAndData takes an article id from
 * mParameters, sets the bar title and marks tv_ok as selected. Each of the two buttons starts a
 * new screen through RouterFragmentActivity and then finishes the host activity: cancel opens the
 * article detail for that id, and ok opens a fresh publish form.
 */
package com.evsavia.nclr.fragment.find.article;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.base.MVPBaseFragment;

public class PublishArticleOkFragment extends MVPBaseFragment<NullContract.View, NulllPresenter> implements NullContract.View {

    /**
     * Set only when exactly one parameter is passed; otherwise it stays null and null is what the
     * detail screen receives.
     */
    private String ids;

    /******************************************************控件声明******************************************************/

    @BindView(R.id.tv_ok) TextView tv_ok;

    @BindView(R.id.tv_cancel) TextView tv_cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_article_ok_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (mParameters != null && mParameters.length == 1) {
            // The cast assumes the single parameter is a String; any other type throws
            // ClassCastException.
            ids = (String) mParameters[0];
        }
        setBarTitle("发布成功");
        tv_ok.setSelected(true);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void btnClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                //取消 前往详情
                RouterFragmentActivity.start(_mActivity, true, FindArticleDetailFragment.class, new Object[]{ids});
                // The host activity is finished after the next screen starts, so Back does not
                // come back to this screen.
                getActivity().finish();
                break;
            case R.id.tv_ok:
                //继续
                RouterFragmentActivity.start(_mActivity, true, PublishArticleFragment.class, new Object[0]);
                getActivity().finish();
                break;
        }
    }

    /**
     * The Bundle here is empty, so a fragment made this way has no id unless mParameters is
     * supplied by the caller that hosts it.
     */
    public static PublishArticleOkFragment newInstance() {
        Bundle args = new Bundle();
        PublishArticleOkFragment fragment = new PublishArticleOkFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
