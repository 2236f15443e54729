/*
 * An ImageSpan that centres an emoji picture vertically on the surrounding text. getSize reports
 * the picture's width and widens the line's font metrics so that a picture taller than the text is
 * not clipped. draw then shifts the canvas so the middle of the picture lines up with the middle
 * of the text.
 */
package com.evsavia.nclr.im.easyemoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws an emoji picture in place of its "[name]" text, centred on the line.
 */
public class ChatImageSpan extends ImageSpan {

    public ChatImageSpan(Drawable d, String source) {
        super(d, source);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            // Grow the line to the picture's height, centred on the text.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int imageHeight = rect.bottom - rect.top;
            // Example: with ascent -24 and descent 6, fontHeight is 30 and center is -9; a 40px
            // picture gives ascent min(-24, -29) = -29 and descent max(6, 11) = 11.
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = Math.min(pfm.ascent, center - imageHeight / 2);
            fm.descent = Math.max(pfm.descent, center + imageHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The span's width is rect.right, which equals the drawable's width only when its bounds
        // start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, so y + (descent + ascent) / 2 is the middle of the text; e.g. y 100,
        // ascent -24, descent 6 and a 40px picture put its top at 100 - 9 - 20 = 71.
        int transY = y + (fm.descent + fm.ascent) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
