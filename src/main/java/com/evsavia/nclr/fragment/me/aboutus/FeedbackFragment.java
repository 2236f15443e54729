/*
 * Collects a feedback title and body and submits them. btnClickListener is wired to the submit
 * button by FeedbackFragment_ViewBinding. It hides the keyboard, checks that both trimmed fields
 * are non-empty and shows a prompt for the first empty one. Otherwise userOpinion posts them
 * through DefaultRetrofitAPI directly, not through the presenter, and on success shows a toast and
 * finishes the host activity.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.StringUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 意见反馈
 */

public class FeedbackFragment extends MVPBaseFragment<MyContract.View, MyPresenter>
        implements MyContract.View
{


    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible(){super.onSupportVisible();}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }


    /**
     * Assigned by FeedbackFragment_ViewBinding; both fields must be bound before a click reaches
     * btnClickListener.
     */
    EditText et_title,et_content;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("意见反馈");

    }

    public void btnClickListener(View view) {

        // The keyboard is hidden before validation, so it closes whether or not the form is
        // accepted.
        hideSoftInput();

        switch (view.getId()) {

            case R.id.tv_ok:

                // Input is trimmed before it is checked and sent, so a title of only spaces counts
                // as empty and "  Hi " is submitted as "Hi". The title is checked first, so when
                // both fields are empty only the title prompt appears.
                if (StringUtils.isEmpty(et_title.getText().toString().trim())){
                    Toast.makeText(getContext(),"请输入标题",Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }else if (StringUtils.isEmpty(et_content.getText().toString().trim())){
                    Toast.makeText(getContext(),"请输入内容",Toast.LENGTH_SHORT).show();
                }else {
                    userOpinion(et_title.getText().toString().trim(),et_content.getText().toString().trim());
                }

                break;
        }
    }

    //建议反馈
    private void userOpinion(String userOpinionTitle,String userOpinionContent){

        // The request goes straight to the API, so no MyContract.View callback is involved in the
        // result.
        DefaultRetrofitAPI.api().userOpinion(userOpinionTitle,userOpinionContent)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {

                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> nullBeanDataResult) {

                        if (getActivity() == null) {
                            return;
                        }
                        // The toast uses the activity as its context and is shown before the
                        // activity finishes.
                        ToastUtils.showShortToast(getActivity(), "操作成功！");
                        // Finishes the whole host activity, not just this fragment. Nothing is done
                        // if the fragment has detached before the response arrives.
                        getActivity().finish();

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable=disposable;
                    }

                });

    }

    /**
     * Empty: the form submission does not go through the presenter's view callbacks.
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
