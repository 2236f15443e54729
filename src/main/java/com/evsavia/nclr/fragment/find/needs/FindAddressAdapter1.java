/*
 * Renders the first column of the region picker. Each AddressBean1 becomes its name in a single
 * TextView, and its isSelete flag sets both the row's background colour and its selected state.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FindAddressAdapter1 extends BaseRecyclerListAdapter<AddressBean1, ViewHolder> {

    private final Context mContext;

    public FindAddressAdapter1(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder helper, AddressBean1 item, int position) {
        TextView view = (TextView) helper.getView(R.id.tv_text);
        view.setText(item.getName());
        // The selected row gets "#ffffff", which is the fixed background of the second column.
        // Every other row gets "#F5F5F5".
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
