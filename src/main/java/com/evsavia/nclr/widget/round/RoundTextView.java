/*
 * A TextView whose background is a rounded drawable owned by its delegate, which is built once in
 * the constructor and told about every size change.
 */
package com.evsavia.nclr.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView on a rounded solid background; colour, radius and stroke are changed through
 * {@link #getDelegate()}.
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built after super so that the background the layout applied is already set when the
        // delegate reads its colour.
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.onSizeChanged();
    }
}
