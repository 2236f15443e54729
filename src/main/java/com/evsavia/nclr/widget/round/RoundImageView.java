/*
 * Clips the view's normal drawing to a circle or a rounded rectangle, then strokes a border over
 * it. Each setter stores its value and calls invalidate, and onDraw reads all four values on the
 * next pass, so the setters may come in any order. The clip path and rectangle fields are reset
 * and refilled on every draw rather than kept between passes.
 */
package com.evsavia.nclr.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners, or to a circle, with an optional
 * border drawn along the edge.
 */
public class RoundImageView extends ImageView {

    /**
     * Zero or less, with circle false, turns clipping off entirely.
     */
    private int cornerRadius;
    private boolean circle;
    private int borderWidth;
    private int borderColor;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * In pixels.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * True clips to the largest centred circle, whatever the corner radius.
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /**
     * In pixels; 0 draws no border.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero size or no rounding means the picture is drawn unclipped, but the border is still
        // drawn.
        if (w == 0 || h == 0 || (!circle && cornerRadius <= 0)) {
            super.onDraw(canvas);
            drawBorder(canvas, w, h);
            return;
        }
        clipPath.reset();
        if (circle) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The clip is scoped by save and restoreToCount, so it is lifted before the border is
        // stroked.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas, w, h);
    }

    private void drawBorder(Canvas canvas, int w, int h) {
        if (borderWidth <= 0 || w == 0 || h == 0) {
            return;
        }
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // A stroke is centred on its path, so the shape is inset by half the width to keep the
        // whole stroke inside the view. With width 4 in a 100 by 60 view, rect becomes 2,2 to
        // 98,58, a corner radius of 10 becomes 8, and a circle's radius is 30 minus 2, so 28.
        float half = borderWidth / 2f;
        if (circle) {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
        } else {
            rect.set(half, half, w - half, h - half);
            float r = Math.max(0, cornerRadius - half);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
