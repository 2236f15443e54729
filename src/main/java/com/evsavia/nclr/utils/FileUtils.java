/*
 * Maps remote urls to stable cache file names, checks for and reads cached files, and deletes
 * stale ones. convertFileName builds the path that exists and load take, and the same url gives
 * the same name each time. clearFolder evicts files by age alone, whatever their names.
 */
package com.evsavia.nclr.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers of the launch-image cache.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * The cache file of url inside folder: the MD5 of the url plus the url's extension, for
     * example folder/0cc175b9c0f1b6a831c399e269772661.jpg. The folder is not created.
     */
    public static String convertFileName(String folder, String url) {
        // A null url is hashed as the empty string and gets no extension.
        String name = md5(url == null ? "" : url);
        String path = url == null ? "" : url;
        // The query is cut off before looking for an extension, so a.jpg?x=1 still ends in .jpg.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, must not end the path, and must leave at most
        // five characters. For example, /a/b.png gives .png; /a.b/c gives none because its dot
        // comes before the slash; x.longext gives none because 9 - 1 = 8 > 6.
        if (dot > slash && dot < path.length() - 1 && path.length() - dot <= 6) {
            name += path.substring(dot);
        }
        return new File(folder, name).getPath();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the files in folder (not its subfolders) last modified more than maxAgeMs ago.
     */
    public static void clearFolder(String folder, long maxAgeMs) {
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        // listFiles returns null for a missing folder or one that is not a directory, which is
        // treated as nothing to delete.
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            // A failed delete is only logged, and the loop moves on to the next file.
            if (file.isFile() && now - file.lastModified() > maxAgeMs && !file.delete()) {
                LogUtils.e(TAG, "clearFolder: cannot delete " + file.getPath());
            }
        }
    }

    /**
     * The whole file as UTF-8 text, null when it is missing or unreadable.
     */
    public static String load(String path) {
        // A null, empty or missing path returns null without opening a stream.
        if (!exists(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Bytes are collected first and decoded once, so a multi-byte character split across
            // two buffer reads is not broken.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e(TAG, "load " + path + " failed: " + e.getMessage());
            return null;
        } finally {
            // Close errors are ignored because by then the content has been read or the read has
            // already failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so each byte prints as two hex
                // digits; for example, -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 cannot be obtained, the name falls back to the decimal hash code of the
            // text, which is still the same for the same url.
            return String.valueOf(text.hashCode());
        }
    }
}
