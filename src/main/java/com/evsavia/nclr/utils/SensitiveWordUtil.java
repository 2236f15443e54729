package com.evsavia.nclr.utils;

import android.text.TextUtils;

import com.evsavia.nclr.fragment.message.SensitiveWordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Masks sensitive words with '*', one per char. Words come from a SensitiveWordBean given to
 * init(..) (ChatListPresenter.getSensitiveWord loads it from the server when a chat opens); until
 * then the word list is empty and replace(..) returns its text unchanged.
 * Matching ignores case and takes the longest word at each position (a trie walk).
 */
public class SensitiveWordUtil {

    private static final char MASK = '*';
    private static volatile SensitiveWordUtil instance;

    private volatile Node root = new Node();
    private String wordDigest;

    private SensitiveWordUtil() {
    }

    public static SensitiveWordUtil getInstance() {
        if (instance == null) {
            synchronized (SensitiveWordUtil.class) {
                if (instance == null) {
                    instance = new SensitiveWordUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the word list with bean's list. A bean with the digest already loaded is skipped;
     * null or blank words are ignored.
     */
    public synchronized void init(SensitiveWordBean bean) {
        if (bean == null) {
            return;
        }
        if (wordDigest != null && wordDigest.equals(bean.getWordDigest())) {
            return;
        }
        Node newRoot = new Node();
        List<String> words = bean.getSensitiveWordList();
        if (words != null) {
            for (String word : words) {
                if (word == null || word.trim().isEmpty()) {
                    continue;
                }
                Node node = newRoot;
                for (char c : word.trim().toLowerCase(Locale.ROOT).toCharArray()) {
                    node = node.child(c, true);
                }
                node.end = true;
            }
        }
        root = newRoot;
        wordDigest = bean.getWordDigest();
    }

    /**
     * text with every sensitive word masked, e.g. with the word "bad": "so Bad!" gives "so ***!".
     * null stays null.
     */
    public String replace(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Node trie = root;
        if (trie.children == null) {
            return text;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        // toLowerCase can change the length for a few scripts; match on the original then.
        boolean sameLength = lower.length() == text.length();
        String source = sameLength ? lower : text;
        StringBuilder out = null;
        int i = 0;
        while (i < source.length()) {
            int length = matchLength(trie, source, i);
            if (length > 0) {
                if (out == null) {
                    out = new StringBuilder(text);
                }
                for (int k = i; k < i + length; k++) {
                    out.setCharAt(k, MASK);
                }
                i += length;
            } else {
                i++;
            }
        }
        return out == null ? text : out.toString();
    }

    private static int matchLength(Node trie, String text, int start) {
        Node node = trie;
        int longest = 0;
        for (int i = start; i < text.length(); i++) {
            node = node.child(text.charAt(i), false);
            if (node == null) {
                break;
            }
            if (node.end) {
                longest = i - start + 1;
            }
        }
        return longest;
    }

    private static final class Node {
        Map<Character, Node> children;
        boolean end;

        Node child(char c, boolean create) {
            if (children == null) {
                if (!create) {
                    return null;
                }
                children = new HashMap<>();
            }
            Node next = children.get(c);
            if (next == null && create) {
                next = new Node();
                children.put(c, next);
            }
            return next;
        }
    }
}
