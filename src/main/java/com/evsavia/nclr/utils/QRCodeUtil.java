package com.evsavia.nclr.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps (zxing core).
 */
public final class QRCodeUtil {

    private static final String TAG = "QRCodeUtil";

    private QRCodeUtil() {
    }

    /**
     * A width x height black-on-white QR code of content (UTF-8, error correction H so a centred
     * logo still scans), with margin quiet-zone modules. logo, when given, is drawn in the centre
     * at a fifth of the width. Returns null for empty content, a non-positive size, or content too
     * long to encode.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, Bitmap logo, int margin) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, Math.max(0, margin));
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e(TAG, "createQRCodeBitmap failed: " + e.getMessage());
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap qr, Bitmap logo) {
        int logoWidth = qr.getWidth() / 5;
        int logoHeight = Math.max(1, logoWidth * logo.getHeight() / logo.getWidth());
        int left = (qr.getWidth() - logoWidth) / 2;
        int top = (qr.getHeight() - logoHeight) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
