/*
 * Holds a digest string and a list of sensitive words; the SerializedName annotations tie the
 * fields to the JSON keys wordDigest and sensitiveWordList for Gson.
 */
package com.evsavia.nclr.fragment.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SensitiveWordBean implements Serializable {

    @SerializedName("wordDigest")
    private String wordDigest;
    @SerializedName("sensitiveWordList")
    private List<String> sensitiveWordList;

    public SensitiveWordBean(String wordDigest, List<String> sensitiveWordList) {
        this.wordDigest = wordDigest;
        this.sensitiveWordList = sensitiveWordList;
    }

    /**
     * Returns the stored list itself, so callers share it with this bean.
     */
    public List<String> getSensitiveWordList() {
        return sensitiveWordList;
    }

    public String getWordDigest() {
        return wordDigest;
    }
}
