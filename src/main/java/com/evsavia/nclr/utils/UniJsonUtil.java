/*
 * Wraps a single Gson in a lazily created singleton. parse turns a JSON string into one object of
 * a class, parseJsonArray turns it into a list element by element, and toJsonString serializes
 * back. Both parse paths log any failure through LogUtils and do not rethrow it.
 */
package com.evsavia.nclr.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson. Parse methods return null (or an empty list) for empty or malformed JSON
 * instead of throwing.
 */
public class UniJsonUtil {

    private static final String TAG = "UniJsonUtil";
    private static volatile UniJsonUtil instance;

    /**
     * Gson is thread-safe, so this one instance serves all callers.
     */
    private final Gson gson = new Gson();

    private UniJsonUtil() {
    }

    public static UniJsonUtil getInstance() {
        if (instance == null) {
            synchronized (UniJsonUtil.class) {
                if (instance == null) {
                    instance = new UniJsonUtil();
                }
            }
        }
        return instance;
    }

    public <T> T parse(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The JSON literal null also yields null here, without an exception.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, "parse " + clazz.getSimpleName() + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Parses a JSON array element by element into clazz. Anything that is not an array gives an
     * empty list.
     */
    public <T> List<T> parseJsonArray(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // If one element fails, the loop ends early: elements parsed before it stay in the
            // returned list and the rest are lost.
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonArray()) {
                JsonArray array = root.getAsJsonArray();
                for (JsonElement element : array) {
                    // A JSON null element adds a null entry to the list.
                    list.add(gson.fromJson(element, clazz));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parseJsonArray " + clazz.getSimpleName() + " failed: " + e.getMessage());
        }
        return list;
    }

    /**
     * A null object serializes to the text "null".
     */
    public String toJsonString(Object object) {
        return gson.toJson(object);
    }
}
