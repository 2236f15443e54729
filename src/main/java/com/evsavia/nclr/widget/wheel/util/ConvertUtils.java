package com.evsavia.nclr.widget.wheel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据转换工具
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it. A read error returns what was read so
     * far ("" if nothing); a null stream returns "".
     */
    public static String toString(InputStream is) {
        if (is == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            return out.toString();
        }
    }
}
