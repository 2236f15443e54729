/*
 * Binds hot-search words into rows, using the same first-match highlight as the history adapter.
 * It also shows a rank badge picked from the adapter position. Four badge views share each row:
 * tv_1 and tv_2 mark the first two rows, tv_3 shows the number for rows three and four, and tv_4
 * shows the number for the rest. Every branch sets all four visibilities, because holders are
 * recycled and a badge shown for one rank must not stay visible at another.
 */
package com.evsavia.nclr.fragment.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class SearchHotListAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {

    /**
     * Set through setInputString; null or empty turns highlighting off.
     */
    private String inputString;

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_search_hot;
    }

    @Override
    protected void convert(ViewHolder viewHolder, String data, int position) {
        int index;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        SpannableString spannableString = new SpannableString(data);
        // Highlight the part that matches the current input
        if (!TextUtils.isEmpty(inputString) && data.contains(inputString)) {
            // indexOf finds the first match, so for "cat cat" and input "cat" the span is 0 to 3.
            index = data.indexOf(inputString);
            int end = index + inputString.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE3B3B")), index, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.setText(R.id.tv_text, spannableString);
        TextView tv_1 = (TextView) viewHolder.getView(R.id.tv_1);
        TextView tv_2 = (TextView) viewHolder.getView(R.id.tv_2);
        TextView tv_3 = (TextView) viewHolder.getView(R.id.tv_3);
        TextView tv_4 = (TextView) viewHolder.getView(R.id.tv_4);
        // Rank badge: dedicated views for the first two, numbered views for the rest
        if (position == 0) {
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.GONE);
            tv_4.setVisibility(View.GONE);
        } else if (position == 1) {
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.VISIBLE);
            tv_3.setVisibility(View.GONE);
            tv_4.setVisibility(View.GONE);
        } else if (position == 2) {
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.VISIBLE);
            tv_4.setVisibility(View.GONE);
            // The badge number is one-based, so position 2 shows "3".
            tv_3.setText((position + 1) + "");
        } else if (position == 3) {
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.VISIBLE);
            tv_4.setVisibility(View.GONE);
            tv_3.setText((position + 1) + "");
        } else {
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.GONE);
            tv_4.setVisibility(View.VISIBLE);
            tv_4.setText((position + 1) + "");
        }
    }

    public void setInputString(String inputString) {
        this.inputString = inputString;
    }
}
