/*
 * Turns bracketed text tags such as "[大笑]" into drawable image spans inside a SpannableString, and
 * counts text length with each recognised tag as one character. A static initializer builds the
 * tag-to-drawable map xiaohua, copies it into allMap, and fills an ordered tag list that
 * getResList and getAllRes hand out. parseEmoJi and checkTxtLengthIncludeEmoji both scan text with
 * a lazy bracket regex and look each match up in allMap, not xiaohua. Both attach spans to the
 * SpannableString passed in rather than to a copy, and the tables are filled only once, at class
 * load.
 */
package com.evsavia.nclr.im.easyemoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.collection.ArrayMap;

import com.evsavia.nclr.R;
import com.evsavia.nclr.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, so callers use it without creating an instance.
 */
public class EmoJiUtils {

    private static final Map<Pattern, Integer> emoticons = new HashMap<>();

    /**
     * Maps each full bracketed tag to a drawable id. It is public and mutable, so edits made
     * through it or through getEmoJiMap reach every caller, but they do not reach allMap, which is
     * copied from it only once.
     */
    public static ArrayMap<String, Integer> xiaohua = null;

    /**
     * The table the two scanning methods look up. It includes "[删除]", so that tag typed in text is
     * also drawn, using the delete drawable.
     */
    public static ArrayMap<String, Integer> allMap = null;

    private static final Spannable.Factory factory = Spannable.Factory.getInstance();

    /**
     * Holds the ordered tag sequence with duplicates kept. ArrayMap does not keep insertion order,
     * so this list is the only record of the order written here.
     */
    public static List<String> lanxiaohuaList = new ArrayList<String>();

    /**
     * Gets its own copy of the entries at load, so later changes to lanxiaohuaList do not show up
     * here.
     */
    public static List<String> allRes = new ArrayList<String>();

    static {
        xiaohua = new ArrayMap<>();
        allMap = new ArrayMap<>();

        //前27个表情
        xiaohua.put("[白眼]", R.drawable.emoji_0);
        xiaohua.put("[鄙视]", R.drawable.emoji_1);
        xiaohua.put("[闭嘴]", R.drawable.emoji_2);
        xiaohua.put("[不爽]", R.drawable.emoji_3);
        xiaohua.put("[不开心]", R.drawable.emoji_4);
        xiaohua.put("[呲牙]", R.drawable.emoji_5);
        xiaohua.put("[大哭]", R.drawable.emoji_6);
        xiaohua.put("[大笑]", R.drawable.emoji_7);
        xiaohua.put("[馋嘴]", R.drawable.emoji_8);
        xiaohua.put("[发呆]", R.drawable.emoji_9);
        xiaohua.put("[奋斗]", R.drawable.emoji_10);
        xiaohua.put("[感冒]", R.drawable.emoji_11);
        xiaohua.put("[鼓掌]", R.drawable.emoji_12);
        xiaohua.put("[哈欠]", R.drawable.emoji_13);
        xiaohua.put("[害羞]", R.drawable.emoji_14);
        xiaohua.put("[憨笑]", R.drawable.emoji_15);
        xiaohua.put("[汗]", R.drawable.emoji_16);
        xiaohua.put("[花痴]", R.drawable.emoji_17);
        xiaohua.put("[坏笑]", R.drawable.emoji_18);
        xiaohua.put("[惊讶]", R.drawable.emoji_19);
        xiaohua.put("[囧]", R.drawable.emoji_20);
        xiaohua.put("[抠鼻]", R.drawable.emoji_21);
        xiaohua.put("[酷]", R.drawable.emoji_22);
        xiaohua.put("[快哭]", R.drawable.emoji_23);
        xiaohua.put("[流汗]", R.drawable.emoji_24);
        xiaohua.put("[流泪]", R.drawable.emoji_25);
        xiaohua.put("[没睡醒]", R.drawable.emoji_26);

        // "[删除]" is put three times with the same id, and the map keeps a single entry. xiaohua
        // therefore ends with 69 keys: 68 faces plus delete.
        xiaohua.put("[删除]", R.drawable.emoji_delete);

        //拓展的24个表情 27-50
        xiaohua.put("[撇嘴]", R.drawable.emoji_27);
        xiaohua.put("[奇怪]", R.drawable.emoji_28);
        xiaohua.put("[祈求]", R.drawable.emoji_29);
        xiaohua.put("[敲打]", R.drawable.emoji_30);
        xiaohua.put("[亲亲]", R.drawable.emoji_31);
        xiaohua.put("[生气]", R.drawable.emoji_32);
        xiaohua.put("[睡觉]", R.drawable.emoji_33);
        xiaohua.put("[偷笑]", R.drawable.emoji_34);
        xiaohua.put("[委屈]", R.drawable.emoji_35);
        xiaohua.put("[凶]", R.drawable.emoji_36);
        xiaohua.put("[嘘]", R.drawable.emoji_37);
        xiaohua.put("[悠闲]", R.drawable.emoji_38);
        xiaohua.put("[右哼哼]", R.drawable.emoji_39);
        xiaohua.put("[左哼哼]", R.drawable.emoji_40);
        xiaohua.put("[愉快]", R.drawable.emoji_41);
        xiaohua.put("[晕]", R.drawable.emoji_42);
        xiaohua.put("[再见]", R.drawable.emoji_43);
        xiaohua.put("[咒骂]", R.drawable.emoji_44);
        xiaohua.put("[抓狂]", R.drawable.emoji_45);
        xiaohua.put("[大汗]", R.drawable.emoji_46);
        xiaohua.put("[发火]", R.drawable.emoji_47);
        xiaohua.put("[疯了]", R.drawable.emoji_48);
        xiaohua.put("[惊恐]", R.drawable.emoji_49);
        xiaohua.put("[衰]", R.drawable.emoji_50);


        xiaohua.put("[OK]", R.drawable.emoji_51);
        xiaohua.put("[抱拳]", R.drawable.emoji_52);
        xiaohua.put("[胜利]", R.drawable.emoji_53);
        xiaohua.put("[删除]", R.drawable.emoji_delete);
        xiaohua.put("[勾引]", R.drawable.emoji_54);
        xiaohua.put("[强]", R.drawable.emoji_55);
        xiaohua.put("[弱]", R.drawable.emoji_56);
        xiaohua.put("[握手]", R.drawable.emoji_57);
        xiaohua.put("[心碎]", R.drawable.emoji_58);
        xiaohua.put("[爱心]", R.drawable.emoji_59);
        xiaohua.put("[嘴唇]", R.drawable.emoji_60);
        xiaohua.put("[便便]", R.drawable.emoji_61);
        xiaohua.put("[蛋糕]", R.drawable.emoji_62);
        xiaohua.put("[咖啡]", R.drawable.emoji_63);
        xiaohua.put("[啤酒]", R.drawable.emoji_64);
        xiaohua.put("[猪头]", R.drawable.emoji_65);
        xiaohua.put("[太阳]", R.drawable.emoji_66);
        xiaohua.put("[月亮]", R.drawable.emoji_67);
        xiaohua.put("[删除]", R.drawable.emoji_delete);


        lanxiaohuaList.add("[白眼]");
        lanxiaohuaList.add("[鄙视]");
        lanxiaohuaList.add("[闭嘴]");
        lanxiaohuaList.add("[不爽]");
        lanxiaohuaList.add("[不开心]");
        lanxiaohuaList.add("[呲牙]");
        lanxiaohuaList.add("[大哭]");
        lanxiaohuaList.add("[大笑]");
        lanxiaohuaList.add("[馋嘴]");
        lanxiaohuaList.add("[发呆]");
        lanxiaohuaList.add("[奋斗]");
        lanxiaohuaList.add("[感冒]");
        lanxiaohuaList.add("[鼓掌]");
        lanxiaohuaList.add("[哈欠]");
        lanxiaohuaList.add("[害羞]");
        lanxiaohuaList.add("[憨笑]");
        lanxiaohuaList.add("[汗]");
        lanxiaohuaList.add("[花痴]");
        lanxiaohuaList.add("[坏笑]");
        lanxiaohuaList.add("[惊讶]");
        lanxiaohuaList.add("[囧]");
        lanxiaohuaList.add("[抠鼻]");
        lanxiaohuaList.add("[酷]");
        lanxiaohuaList.add("[快哭]");
        lanxiaohuaList.add("[流汗]");
        lanxiaohuaList.add("[流泪]");
        lanxiaohuaList.add("[没睡醒]");
        // This is index 27. The other two "[删除]" entries land at index 55 and index 70, so the
        // 71-entry list has delete after every 28th slot and at its end.
        lanxiaohuaList.add("[删除]");

        lanxiaohuaList.add("[撇嘴]");
        lanxiaohuaList.add("[奇怪]");
        lanxiaohuaList.add("[祈求]");
        lanxiaohuaList.add("[敲打]");
        lanxiaohuaList.add("[亲亲]");
        lanxiaohuaList.add("[生气]");
        lanxiaohuaList.add("[睡觉]");
        lanxiaohuaList.add("[偷笑]");
        lanxiaohuaList.add("[委屈]");
        lanxiaohuaList.add("[凶]");
        lanxiaohuaList.add("[嘘]");
        lanxiaohuaList.add("[悠闲]");
        lanxiaohuaList.add("[右哼哼]");
        lanxiaohuaList.add("[左哼哼]");
        lanxiaohuaList.add("[愉快]");
        lanxiaohuaList.add("[晕]");
        lanxiaohuaList.add("[再见]");
        lanxiaohuaList.add("[咒骂]");
        lanxiaohuaList.add("[抓狂]");
        lanxiaohuaList.add("[大汗]");
        lanxiaohuaList.add("[发火]");
        lanxiaohuaList.add("[疯了]");
        lanxiaohuaList.add("[惊恐]");
        lanxiaohuaList.add("[衰]");

        lanxiaohuaList.add("[OK]");
        lanxiaohuaList.add("[抱拳]");
        lanxiaohuaList.add("[胜利]");
        lanxiaohuaList.add("[删除]");
        lanxiaohuaList.add("[勾引]");
        lanxiaohuaList.add("[强]");
        lanxiaohuaList.add("[弱]");
        lanxiaohuaList.add("[握手]");
        lanxiaohuaList.add("[心碎]");
        lanxiaohuaList.add("[爱心]");
        lanxiaohuaList.add("[嘴唇]");
        lanxiaohuaList.add("[便便]");
        lanxiaohuaList.add("[蛋糕]");
        lanxiaohuaList.add("[咖啡]");
        lanxiaohuaList.add("[啤酒]");
        lanxiaohuaList.add("[猪头]");
        lanxiaohuaList.add("[太阳]");
        lanxiaohuaList.add("[月亮]");
        lanxiaohuaList.add("[删除]");


        allRes.addAll(lanxiaohuaList);

        // The cast selects the Map overload of putAll, because an ArrayMap argument fits both that
        // overload and the SimpleArrayMap overload.
        allMap.putAll((java.util.Map<String, Integer>) xiaohua);
    }

    /**
     * Every type value returns the same shared list itself, not a copy.
     */
    public static List<String> getResList(int type) {

        switch (type) {
            case 0:
                return lanxiaohuaList;
            case 1:
                return lanxiaohuaList;
            default:
                return lanxiaohuaList;
        }
    }

    public static List<String> getAllRes() {
        return allRes;
    }

    /**
     * Every type value returns xiaohua. The scanning methods read allMap instead, so changes made
     * to this map do not affect parsing.
     */
    public static ArrayMap<String, Integer> getEmoJiMap(int type) {
        switch (type) {
            case 0:
                return xiaohua;
            case 1:
                return xiaohua;
            default:
                return xiaohua;
        }
    }


    /**
     * Finds each bracketed run, looks it up in allMap and covers the recognised ones with a
     * ChatImageSpan sized by emojiSize. The spans are added to spanableContent itself.
     */
    public static SpannableString parseEmoJi(int type, Context context, SpannableString spanableContent, int emojiSize) {

        // A null or empty input gets a fresh empty SpannableString, not the argument back.
        if (spanableContent == null || spanableContent.length() == 0)
            return new SpannableString("");

        // The lazy match stops at the first ']', and '.' does not cross line breaks. For "a[大笑]b"
        // the match is "[大笑]" at 1 to 5. For "[[大笑]" the match is "[[大笑]", which has no entry, so
        // nothing is drawn.
        String regex = "\\[.*?\\]";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(spanableContent);

        while (matcher.find()) {

            String key = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            // Tags with no entry stay as plain text and get no span.
            Integer integer = allMap.get(key);
            if (integer != null) {
                // A freshly loaded drawable has empty bounds, so bounds are set before it is
                // wrapped, or it would take no space.
                Drawable drawable = context.getResources().getDrawable(integer);

                // emojiSize 1, 2 and 3 give square sizes of 20, 17 and 15 dp.
                if (emojiSize == 1) {
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
                } else if (emojiSize == 2) {
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(17), DisplayUtils.dp2px(17));
                } else if (emojiSize == 3) {
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15));
                } else {
                    // Any other emojiSize, including 0, falls back to the drawable's own intrinsic
                    // size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }


                ChatImageSpan span = new ChatImageSpan(drawable, spanableContent.toString());

                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the tag out of the
                // span.
                spanableContent.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Returns the same object that was passed in, now carrying the spans.
        return spanableContent;
    }


    /**
     * Adds intrinsic-size spans just as parseEmoJi does and returns the visible length.
     * spanableContent must not be null, since length() is called on it at once.
     */
    public static int checkTxtLengthIncludeEmoji(Context context, SpannableString spanableContent) {
        // Starts from the raw character count and subtracts from it for each recognised tag.
        int length = spanableContent.length();

        String regex = "\\[.*?\\]";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(spanableContent);

        while (matcher.find()) {

            String key = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            Integer integer = allMap.get(key);
            if (integer != null) {
                Drawable drawable = context.getResources().getDrawable(integer);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                ChatImageSpan span = new ChatImageSpan(drawable, spanableContent.toString());

                spanableContent.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // each emoji counts as a single character
                length = length - (end - start) + 1;
            }
        }
        // Worked example: "hi[大笑]" has 6 characters, the match runs from 2 to 6, and the count
        // becomes 6 - 4 + 1 = 3. Unrecognised tags such as "[abc]" still count at their full
        // length.
        return length;
    }

}
