/*
 * Builds the emoji keyboard pages for one EditText, all at once in the constructor, from
 * EmoJiUtils.getResList(type); getPagers hands them to a pager adapter such as
 * EmoJiContainerAdapter. Each cell's click either inserts its key as a picture span made by
 * EmoJiUtils.parseEmoJi or runs the delete logic. The same type is passed to every EmoJiUtils
 * call, so the list, the picture map and the parsing all come from one set.
 */
package com.evsavia.nclr.im.easyemoji;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the pages of the emoji panel for an input box: the emoji list of {@link EmoJiUtils} in
 * pages of 7 x 4. Tapping an emoji puts its "[name]" at the cursor, drawn as its picture; the
 * "[删除]" key deletes the emoji (or the one character) before the cursor.
 */
public class EmoJiHelper {

    private static final String DELETE_KEY = "[删除]";
    private static final int COLUMNS = 7;
    private static final int ROWS = 4;
    private static final int PAGE_SIZE = COLUMNS * ROWS;

    private final int type;
    private final Context context;
    private final EditText editText;
    private final List<View> pagers = new ArrayList<>();

    public EmoJiHelper(int type, Context context, EditText editText) {
        this.type = type;
        this.context = context;
        this.editText = editText;
        buildPagers();
    }

    public List<View> getPagers() {
        return pagers;
    }

    private void buildPagers() {
        // Example: 60 keys give pages of 28, 28 and 4 keys; an empty list gives no pages at all.
        List<String> keys = EmoJiUtils.getResList(type);
        for (int start = 0; start < keys.size(); start += PAGE_SIZE) {
            pagers.add(buildPage(keys.subList(start, Math.min(start + PAGE_SIZE, keys.size()))));
        }
    }

    private View buildPage(List<String> keys) {
        Map<String, Integer> map = EmoJiUtils.getEmoJiMap(type);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(6);
        page.setPadding(padding, padding, padding, padding);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setMinimumHeight(dp(40));
            for (int column = 0; column < COLUMNS; column++) {
                // Cells are numbered row by row within the page, so row 1, column 2 is index 9.
                int index = row * COLUMNS + column;
                View cell;
                // A key with no picture in the map gets an empty cell, as does every index past
                // the last key on a short page.
                if (index < keys.size() && map.get(keys.get(index)) != null) {
                    final String key = keys.get(index);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setImageResource(map.get(key));
                    imageView.setContentDescription(key);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DELETE_KEY.equals(key)) {
                                deleteBeforeCursor();
                            } else {
                                insertEmoji(key);
                            }
                        }
                    });
                    cell = imageView;
                } else {
                    // Keeps the columns of a short last row in place.
                    cell = new View(context);
                }
                // A width of 0 with weight 1 shares the row equally among the seven cells.
                rowLayout.addView(cell, new LinearLayout.LayoutParams(0, dp(40), 1f));
            }
            // Each of the four rows takes an equal share of the page height.
            page.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return page;
    }

    /**
     * Replaces the selection (or inserts at the cursor) with the emoji text and its picture.
     */
    private void insertEmoji(String key) {
        if (editText == null) {
            return;
        }
        SpannableString emoji = EmoJiUtils.parseEmoJi(type, context, new SpannableString(key), 1);
        Editable editable = editText.getText();
        // A missing selection (-1) is clamped to 0, so the emoji then goes in at the start of the
        // text.
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        // Min and max put the ends in order, since the selection start can be after its end.
        editable.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    /**
     * Deletes the selection, else the whole "[name]" emoji ending at the cursor, else one
     * character.
     */
    private void deleteBeforeCursor() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // Without a selection the cursor is taken to be at the end of the text.
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end == 0) {
            return;
        }
        int from = end - 1;
        // Example: in "ab[xy]" with the cursor at 6, the last '[' before it is at 2; if "[xy]" is
        // a key of the map, all four characters are deleted, otherwise only the ']'.
        if (editable.charAt(end - 1) == ']') {
            int open = editable.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && EmoJiUtils.getEmoJiMap(type).containsKey(editable.subSequence(open, end).toString())) {
                from = open;
            }
        }
        editable.delete(from, end);
        // Puts the cursor where the deleted text began.
        Selection.setSelection(editable, from);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel in the same way as CircleIndicator.dp.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
