/*
 * Saves a bitmap into the shared Pictures collection through one static method, choosing by SDK
 * level between inserting a MediaStore row and writing a file directly. Failures are logged under
 * TAG and reported as false instead of being thrown.
 */
package com.evsavia.nclr.utils.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.evsavia.nclr.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves bitmaps to the phone's gallery.
 */
public final class AlivcSnapshot {

    private static final String TAG = "AlivcSnapshot";

    private AlivcSnapshot() {
    }

    /**
     * Writes bitmap as a JPEG named fileName into Pictures, where the gallery shows it: through
     * MediaStore on Android 10 and later, as a file plus a media scan before. Returns false when
     * nothing was saved (null bitmap or a write error).
     */
    @SuppressWarnings("deprecation")
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        // A null context also gives false, since both branches need it, for the content resolver
        // or for the scan broadcast.
        if (context == null || bitmap == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // A null Uri means the provider made no row, so nothing has been written yet.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                OutputStream out = resolver.openOutputStream(uri);
                if (out == null) {
                    return false;
                }
                try {
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    // Closing in finally releases the stream even when compress throws; that
                    // exception then reaches the catch below.
                    out.close();
                }
                return true;
            }
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdirs is only tried when the folder is missing; if it cannot be created, the method
            // returns false.
            if (!folder.exists() && !folder.mkdirs()) {
                return false;
            }
            // FileOutputStream truncates an existing file, so a file with the same name is
            // overwritten.
            File file = new File(folder, fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            // Before Android 10 a file written directly is not listed in the gallery until the
            // media scanner indexes it; this broadcast asks the scanner to do that.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "saveBitmap failed: " + e.getMessage());
            return false;
        }
    }
}
