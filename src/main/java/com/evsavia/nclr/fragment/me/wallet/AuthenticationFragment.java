/*
 * Shows three certification statuses, personal, company and skill, from the attestationStatus
 * call, and opens a screen to apply for any one still open. Each time the fragment becomes visible
 * it cancels any pending status request and starts a new one. The response sets each row's label
 * and enabled state and a summary of how many remain, using type as a running count. The request
 * in flight is held in mStatusDisposable so it can be cancelled on refetch and when the view is
 * destroyed.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.article.AttestationStatusBean;
import com.evsavia.nclr.fragment.me.authentication.AuthenticationEnterpriseFragment;
import com.evsavia.nclr.fragment.me.authentication.AuthenticationRealNameFragment;
import com.evsavia.nclr.fragment.me.authentication.AuthenticationSkillFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * 认证
 */

public class AuthenticationFragment extends BaseFragment {
    /**
     * Assigned by AuthenticationFragment_ViewBinding; tv_sm, tv_qy and tv_jn are the clickable
     * rows, the other two show the summary.
     */
    TextView tv_wrz_count, tv_wrz_count1, tv_sm, tv_qy, tv_jn;
    private UserInfo mUserInfo;
    private Disposable mStatusDisposable;
/**
 * Count of statuses that are done or under review, rebuilt from zero on each response; it always
 * ends between 0 and 3.
 */
int type=0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (mParameters != null && mParameters.length > 0) {
            // The first route parameter, when present, must be a UserInfo or this cast throws
            // ClassCastException.
            mUserInfo = (UserInfo) mParameters[0];
        }
        setBarTitle("认证");

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetching here rather than in initEventAndData refreshes the rows after returning from
        // one of the certification screens.
        attestationStatus();
    }

    @Override
    public void onDestroyView() {
        // Cancelling first keeps onSuccess from writing to text views once the view is torn down.
        disposeStatusRequest();
        super.onDestroyView();
    }

    private void disposeStatusRequest() {
        if (mStatusDisposable != null && !mStatusDisposable.isDisposed()) {
            mStatusDisposable.dispose();
        }
        mStatusDisposable = null;
    }
    public void btnClickListener(View view) {
        // The keyboard is hidden first; each of the three rows then opens its own certification
        // screen with no parameters, and any other id is ignored.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.tv_sm:
                RouterFragmentActivity.start(getActivity(),true, AuthenticationRealNameFragment.class,new Object[]{});
                break;
            case R.id.tv_qy:
                RouterFragmentActivity.start(getActivity(),true, AuthenticationEnterpriseFragment.class,new Object[]{});
                break;
            case R.id.tv_jn:
                RouterFragmentActivity.start(getActivity(),true, AuthenticationSkillFragment.class,new Object[]{});
                break;
        }
    }

    public void attestationStatus() {
        // Drops an earlier request so an older response cannot overwrite a newer one.
        disposeStatusRequest();
        DefaultRetrofitAPI.api().attestationStatus()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<AttestationStatusBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<AttestationStatusBean> stringDataResult) {
                        // Each status maps as 1 to certified and 0 to under review, both disabled
                        // and counted in type; any other value gives the enabled label that leads
                        // to certification. getData() must be non-null.
                        type=0;
                        if (stringDataResult.getData().getPersonal()==1){
                            tv_sm.setText("已认证");
                            tv_sm.setEnabled(false);
                            type++;
                        }else if (stringDataResult.getData().getPersonal()==0) {
                            tv_sm.setText("审核中");
                            tv_sm.setEnabled(false);
                            type++;
                        }else {
                            tv_sm.setText("去认证");
                            tv_sm.setEnabled(true);
                        }
                        if (stringDataResult.getData().getCompany()==1){
                            tv_qy.setText("已认证");
                            tv_qy.setEnabled(false);
                            type++;
                        }else if (stringDataResult.getData().getCompany()==0) {
                            tv_qy.setText("审核中");
                            tv_qy.setEnabled(false);
                            type++;
                        }else {
                            tv_qy.setText("去认证");
                            tv_qy.setEnabled(true);
                        }
                        if (stringDataResult.getData().getSkill()==1){
                            tv_jn.setText("已认证");
                            tv_jn.setEnabled(false);
                            type++;
                        }else if (stringDataResult.getData().getSkill()==0) {
                            tv_jn.setText("审核中");
                            tv_jn.setEnabled(false);
                            type++;
                        }else {
                            tv_jn.setText("去认证");
                            tv_jn.setEnabled(true);
                        }
                        // Example: personal 1, company 0, skill 2 gives type 2, so the summary
                        // says one item remains and tv_wrz_count1 stays visible; only type 3 hides
                        // it.
                        if(type==3){
                            tv_wrz_count.setText("已全部认证");
                            tv_wrz_count1.setVisibility(View.GONE);
                        }else if (type==2){
                            tv_wrz_count.setText("尚有一项未认证");
                            tv_wrz_count1.setVisibility(View.VISIBLE);
                        }else if (type==1){
                            tv_wrz_count.setText("尚有二项未认证");
                            tv_wrz_count1.setVisibility(View.VISIBLE);
                        }else if (type==0){
                            tv_wrz_count.setText("尚有三项未认证");
                            tv_wrz_count1.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Storing the Disposable here is what lets disposeStatusRequest cancel
                        // this request.
                        mStatusDisposable = d;
                    }

                });
    }
}
