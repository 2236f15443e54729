/*
 * Base for the app's fragments, on top of the fragmentation SupportFragment. onCreate() reads the
 * router parameters and registers with EventBus. onCreateView() inflates and binds the layout.
 * onViewCreated() wires the toolbar back arrow, runs the subclass setup and then the status bar,
 * so initImmersionBar() sees a finished view. A lazily created progress dialog is shown and hidden
 * through showProgressDialog() and hideProgressDialog(); hiding also reaches the parent
 * BaseFragment. onDestroyView() releases the binding and the dialog, and onDestroy() removes the
 * EventBus registration.
 */
package com.evsavia.nclr.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.gyf.barlibrary.ImmersionBar;

import fragmentation.SupportFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Common fragment shell: inflates getLayoutId(), binds it with ButterKnife, reads the router
 * arguments into mParameters, wires the optional toolbar, applies the status bar and then calls
 * initEventAndData(). EventBus registration follows useEventBus().
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * The Object[] RouterFragmentActivity puts under FRAGMENT_ARGS; null when there is none.
     */
    protected Object[] mParameters;
    /**
     * Optional views with ids toolbar / toolbar_title, bound by BaseFragment_ViewBinding.
     */
    protected Toolbar toolbar;
    protected TextView mToolbarTitle;
    protected ImmersionBar mImmersionBar;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    /**
     * Id of the view that sits under the status bar (handed to ImmersionBar); 0 for none.
     */
    protected int setTitleBar() {
        return 0;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable parameters = args.getSerializable(RouterFragmentActivity.FRAGMENT_ARGS);
            // The instanceof test also covers a missing key: no value, or a Serializable of any
            // other type, leaves mParameters null.
            if (parameters instanceof Object[]) {
                mParameters = (Object[]) parameters;
            }
        }
        // Registered here and removed in onDestroy, so events still arrive between onDestroyView
        // and the next view, when the bound view fields are null.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-null only when the layout has a toolbar, since the binding treats it as optional.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationClick();
                }
            });
        }
        // The subclass setup runs before initImmersionBar, so an override of initImmersionBar can
        // read what initEventAndData prepared.
        initEventAndData(savedInstanceState);
        initImmersionBar();
    }

    /**
     * Status bar for this screen: dark icons, with the setTitleBar() view kept below the bar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(_mActivity);
        // The setTitleBar() id is looked up in this fragment's own view. When the id is 0, when
        // there is no view, or when the id is not in the view, no title bar is passed and only the
        // dark-icon setting applies.
        View titleBar = setTitleBar() != 0 && getView() != null ? getView().findViewById(setTitleBar()) : null;
        if (titleBar != null) {
            mImmersionBar.titleBar(titleBar);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * A separate title TextView takes precedence over the toolbar's own title; with neither bound,
     * the call does nothing.
     */
    protected void setBarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The toolbar's back arrow: behaves like the back key.
     */
    protected void onNavigationClick() {
        if (_mActivity != null) {
            _mActivity.onBackPressed();
        }
    }

    /**
     * Moves the view with this id down by the status bar height (top margin).
     */
    protected void offsetStatusView(int viewId) {
        View root = getView();
        View target = root == null ? null : root.findViewById(viewId);
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // Only margin params can be shifted; with any other params the view stays where it is.
        // Each call adds the height again, so calling this twice for one view shifts it twice.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight();
            target.setLayoutParams(lp);
        }
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimension by name. If it is not found the height is 0, and
        // offsetStatusView adds nothing.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public void showProgressDialog() {
        // No dialog is shown for a missing or finishing activity, since a window cannot be shown
        // over an activity that is going away.
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        // Created once per view and reused, so repeated calls show at most one dialog. An outside
        // touch does not close it, but the back key can still cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(_mActivity);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Off the main thread, the call reposts itself to the UI thread and returns. If the
        // activity is gone, the request is dropped.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (_mActivity != null) {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // This recurses up the chain, so the dialog of every BaseFragment ancestor is hidden too.
        if (getParentFragment() instanceof BaseFragment) {
            // a child page answers the loading its parent shows (the search page's lists)
            ((BaseFragment) getParentFragment()).hideProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away so its window does not outlive it. The field is
        // cleared so the next view builds a new dialog for the current activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes any registration, whether it came from useEventBus() or was made elsewhere.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
