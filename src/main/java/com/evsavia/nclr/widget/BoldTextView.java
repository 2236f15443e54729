/*
 * Draws text bolder than its typeface by also stroking each glyph outline, with a stroke width
 * read from a styled attribute.
 */
package com.evsavia.nclr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evsavia.nclr.R;

/**
 * 加粗字
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private float strokeWidth;

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView);
        // Index 0 of the BoldTextView styleable gives the width; when it is absent the width is 2.
        strokeWidth = typedArray.getFloat(0, 2);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint msgPaint = getPaint();
        // Set on the view's own paint just before each draw, so super.onDraw fills and strokes the
        // glyphs with this width.
        msgPaint.setStrokeWidth(strokeWidth);
        msgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

}
