package fragmentation;

import android.content.Intent;
import android.os.Bundle;

/**
 * Callbacks a fragment hosted by SupportActivity receives. The result callback carries the
 * activity result Intent as a fourth argument, so a fragment can read what the activity got back.
 */
public interface ISupportFragment {

    /**
     * A result forwarded by the host activity (RouterFragmentActivity.onActivityResult).
     */
    void onFragmentResult(int requestCode, int resultCode, Bundle data, Intent intent);

    /**
     * The fragment became visible to the user: resumed, not hidden, and its parent visible.
     */
    void onSupportVisible();

    /**
     * The fragment stopped being visible: paused, hidden, or its parent went invisible.
     */
    void onSupportInvisible();

    boolean isSupportVisible();

    /**
     * Called once after the fragment's view has been created and laid out.
     */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /**
     * Back key for this fragment. Return true when handled; false lets the host go on.
     */
    boolean onBackPressedSupport();
}
