/*
 * Reads the demand id from the first screen parameter, then loads the notice text from the
 * versionLock config. It shows that text above a button that opens MemberFragment. The screen
 * listens for BuyOkEvent. Each one re-checks membership through attestationStatus, and when the
 * user is now a member it opens ApplicationForUndertakingFragment with the same demandId and
 * finishes the current activity. demandId is the only state this class keeps between the two
 * paths.
 */
package com.evsavia.nclr.fragment.find.needs.instructions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.AttestationStatusBean;
import com.evsavia.nclr.fragment.find.article.BuyOkEvent;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.fragment.me.member.MemberFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What a user who is not a member sees instead of the undertaking form (FindNeedDetailFragment,
 * isMember == 0): the undertaking notice (continueKnow of api/common/extra) and a button to the
 * membership page. After a purchase (BuyOkEvent) the membership is checked again and a member goes
 * on to ApplicationForUndertakingFragment for the same demand.
 */
public class InstructionsForUndertakingFragment extends MVPBaseFragment<NullContract.View, NulllPresenter>
        implements NullContract.View {

    /**
     * Not set in this class. getNotice checks it for null before writing to it.
     */
    TextView tv_instructions_content;
    TextView tv_instructions_member;

    /**
     * Stays null when no parameter was passed, and is then handed to the form as null.
     */
    private String demandId;

    /**
     * The bundle carries no demand id; initEventAndData reads it from mParameters instead.
     */
    public static InstructionsForUndertakingFragment newInstance() {
        Bundle bundle = new Bundle();
        InstructionsForUndertakingFragment fragment = new InstructionsForUndertakingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructions_for_undertaking;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (mParameters != null && mParameters.length > 0) {
            // The first parameter must be a String, otherwise this cast throws ClassCastException.
            demandId = (String) mParameters[0];
        }
        setBarTitle("承接须知");
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_return_white);
            // Replaces the default navigation action with onNavigationClick().
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        getNotice();
    }

    public void btnClickListener(View view) {
        // Only the membership button is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.tv_instructions_member) {
            RouterFragmentActivity.start(getActivity(), true, MemberFragment.class);
        }
    }

    /**
     * The notice text comes from the common config; without one the layout's default text stays.
     */
    private void getNotice() {
        // The request is made once, when the screen is set up; a failure leaves the layout's text
        // in place.
        DefaultRetrofitAPI.api().versionLock()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<VersionLock>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<VersionLock> result) {
                        // Each part of the response may be missing. An empty continueKnow keeps
                        // the existing text rather than showing a blank.
                        if (tv_instructions_content != null && result.getData() != null
                                && !TextUtils.isEmpty(result.getData().getContinueKnow())) {
                            tv_instructions_content.setText(result.getData().getContinueKnow());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into event delivery; onEvent below relies on it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuyOkEvent event) {
        // The event's type is not read, so any purchase starts a fresh membership check.
        DefaultRetrofitAPI.api().attestationStatus()
                .compose(SwitchSchedulers.<DataResult<AttestationStatusBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<AttestationStatusBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<AttestationStatusBean> result) {
                        // A null result, a non-member (isMember 0) or a detached fragment
                        // (getActivity() null) leaves the user on this page.
                        if (result.getData() != null && result.getData().isMember() != 0 && getActivity() != null) {
                            RouterFragmentActivity.start(getActivity(), true, ApplicationForUndertakingFragment.class, demandId);
                            // Finishing here means the back button from the form skips this
                            // notice.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
}
