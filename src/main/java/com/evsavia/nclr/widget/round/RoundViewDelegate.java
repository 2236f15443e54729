package com.evsavia.nclr.widget.round;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws the rounded solid background of a round view. The background colour starts as the colour
 * the layout gave the view (android:background="#rrggbb"), else transparent; the corner radius
 * starts as half the height (a pill shape).
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius = -1;
    private int strokeWidth;
    private int strokeColor;

    public RoundViewDelegate(View view) {
        this.view = view;
        Drawable old = view.getBackground();
        if (old instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) old).getColor();
        }
        update();
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        update();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * In pixels; a negative value means half the height.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        update();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        update();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        update();
    }

    /**
     * Called when the view's size changes, so a half-height radius follows it.
     */
    void onSizeChanged() {
        update();
    }

    private void update() {
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        float radius = cornerRadius >= 0 ? cornerRadius : view.getHeight() / 2f;
        background.setCornerRadius(radius);
        background.setStroke(strokeWidth, strokeColor);
        if (view.getBackground() != background) {
            view.setBackground(background);
        } else {
            view.invalidate();
        }
    }
}
