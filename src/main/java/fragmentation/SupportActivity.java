package fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Activity hosting SupportFragments. The back key goes first to the visible fragments (deepest
 * child first); only when none handles it does onBackPressedSupport() run.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Puts the fragment into containerId as the root, replacing what is there. A fragment that is
     * already added (restored after recreation) is left as it is.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        if (toFragment == null) {
            return;
        }
        Fragment fragment = (Fragment) toFragment;
        FragmentManager fm = getSupportFragmentManager();
        if (fragment.isAdded()) {
            return;
        }
        fm.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * The last added, not hidden SupportFragment of this activity's fragment manager, or null.
     */
    public ISupportFragment getTopFragment() {
        return topFragmentOf(getSupportFragmentManager());
    }

    private static ISupportFragment topFragmentOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /**
     * Children of a fragment get the key before the fragment itself.
     */
    private static boolean dispatchBackPressed(ISupportFragment fragment) {
        Fragment f = (Fragment) fragment;
        if (f.isAdded()) {
            ISupportFragment child = topFragmentOf(f.getChildFragmentManager());
            if (child != null && dispatchBackPressed(child)) {
                return true;
            }
        }
        return fragment.onBackPressedSupport();
    }

    @Override
    public void onBackPressed() {
        ISupportFragment top = getTopFragment();
        if (top != null && dispatchBackPressed(top)) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * No fragment handled the back key: pop the back stack, or finish when it is empty.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }
}
