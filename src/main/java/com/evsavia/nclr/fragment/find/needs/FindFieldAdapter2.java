/*
 * Renders the second column of a field picker. Each FieldBean2 shows getDomainName on a fixed
 * "#ffffff" background, and its isSelete flag only toggles the view's selected state, never the
 * colour.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldBean2;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FindFieldAdapter2 extends BaseRecyclerListAdapter<FieldBean2, ViewHolder> {

    private final Context mContext;

    public FindFieldAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder helper, FieldBean2 item, int position) {
        TextView view = (TextView) helper.getView(R.id.tv_text);
        view.setText(item.getDomainName());
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        if(item.isSelete()){
            view.setSelected(true);
        }else {
            view.setSelected(false);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_field_1;
    }
}
