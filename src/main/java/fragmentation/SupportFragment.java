package fragmentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment with user-visibility callbacks, child-fragment switching and back handling.
 * Visibility follows resume/pause, hide/show (onHiddenChanged), the pager's user-visible hint and
 * the parent fragment's own visibility, and is passed on to the child fragments.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * The hosting activity, set in onAttach.
     */
    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible;
    private boolean mEnterAnimationEndPosted;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        } else {
            _mActivity = getActivity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once per created view, after the current message (layout and first draw) is done.
        if (!mEnterAnimationEndPosted) {
            mEnterAnimationEndPosted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && getView() != null) {
                        onEnterAnimationEnd(savedInstanceState);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        mEnterAnimationEndPosted = false;
        super.onDestroyView();
    }

    /**
     * Visible means resumed, not hidden, user-visible in a pager, and the parent visible too.
     */
    private boolean computeSupportVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void updateSupportVisible() {
        dispatchSupportVisible(computeSupportVisible());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isAdded()) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    @Override
    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data, Intent intent) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Hides the soft keyboard from whatever view holds the focus (or this fragment's view).
     */
    protected void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View focus = _mActivity.getCurrentFocus();
        if (focus == null) {
            focus = getView();
        }
        if (focus == null) {
            focus = _mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the soft keyboard for it once the view can take input.
     */
    protected void showSoftInput(final View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Pops the last back-stack entry of the manager holding this fragment; when there is none,
     * this fragment is the root and the activity is finished.
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    /**
     * The child fragment of exactly this class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        FragmentManager fm = getChildFragmentManager();
        Fragment byTag = fm.findFragmentByTag(fragmentClass.getName());
        if (byTag != null && byTag.getClass() == fragmentClass) {
            return (T) byTag;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * Adds all fragments to containerId in the child manager (tagged by class name) and hides
     * every one except the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows one child fragment and hides the other. A null hideFragment hides every other child;
     * the same fragment for both only shows it.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == null) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != showFragment) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }
}
