/*
 * Renders the first column of a field picker. It works like the address first-column adapter, but
 * it takes FieldBean and shows getDomainName. The selected row gets the "#ffffff" background and
 * every other row gets "#F5F5F5".
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldBean;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FindFieldAdapter1 extends BaseRecyclerListAdapter<FieldBean, ViewHolder> {

    private final Context mContext;

    public FindFieldAdapter1(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder helper, FieldBean item, int position) {
        TextView view = (TextView) helper.getView(R.id.tv_text);
        view.setText(item.getDomainName());
        if(item.isSelete()){
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setSelected(true);
        }else {
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
            view.setSelected(false);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_field_1;
    }
}
