/*
 * Stand-in written from the app's calls (NeedInformationFragment, AppraiseDialogFragment and their bindings); it
 * replaces AndRatingBar (per.wsj.library:AndRatingBar, not served), a star rating bar. The app uses only what
 * android.widget.RatingBar does (setRating, setOnRatingBarChangeListener), so this is a RatingBar; layouts give it
 * only android: attributes.
 */
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
