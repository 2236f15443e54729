/*
 * Shows a one-button screen: it reads an id from the fragment's parameters, sets the bar title and
 * marks the button selected. Clicking the button opens FindNeedDetailFragment with that id and
 * finishes the hosting activity.
 */
package com.evsavia.nclr.fragment.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.needs.FindNeedDetailFragment;

public class PublishNeedOkFragment extends MVPBaseFragment<NullContract.View, NulllPresenter> implements NullContract.View {
    TextView tv_ok;

    private String ids;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // ids is set only when exactly one parameter was passed; otherwise it stays null and the
        // click passes that null on. The cast throws ClassCastException if the single parameter is
        // not a String.
        if(mParameters!=null&&mParameters.length == 1){
            ids = (String) mParameters[0];
        }
        setBarTitle("发布成功");

        tv_ok.setSelected(true);
    }

    public void btnClickListener(View view){
        switch (view.getId()){
            case R.id.tv_ok:
                RouterFragmentActivity.start(_mActivity,true,FindNeedDetailFragment.class,new Object[]{ids});
                // Finishing the host after starting the detail screen removes this screen from the
                // back stack.
                getActivity().finish();
                break;
        }
    }

    /**
     * The attached Bundle is empty; ids comes from mParameters, not from these arguments.
     */
    public static PublishNeedOkFragment newInstance() {
        Bundle args = new Bundle();
        PublishNeedOkFragment fragment = new PublishNeedOkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_need_ok_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }
}
