/*
 * Shows each search-history string as a row's text, coloring the first place where the current
 * input occurs inside it. The fragment calls setInputString just before setData, so rows bound by
 * that refresh use the new highlight text. Empty strings are skipped, and a recycled row then
 * keeps the text it showed before.
 */
package com.evsavia.nclr.fragment.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class SearchHistoryListAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {

    /**
     * Text to highlight; when it is null or empty, rows show plain text.
     */
    private String inputString;

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_search_history;
    }

    @Override
    protected void convert(ViewHolder viewHolder, String data, int position) {
        int index;
        if (TextUtils.isEmpty(data)) {
            // Returning early leaves the recycled holder's earlier text in place.
            return;
        }
        SpannableString spannableString = new SpannableString(data);
        // Highlight the part that matches the current input
        if (!TextUtils.isEmpty(inputString) && data.contains(inputString)) {
            // Only the first match is colored. For "apple pie apple" with input "apple", the span
            // covers 0 to 5, end exclusive.
            index = data.indexOf(inputString);
            int end = index + inputString.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE3B3B")), index, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.setText(R.id.tv_text, spannableString);
    }

    public void setInputString(String inputString) {
        this.inputString = inputString;
    }
}
