/*
 * Renders the second column of the region picker. Each child AddressBean1 shows its name on a
 * fixed "#ffffff" background, so the selected row differs from the others only through the view's
 * selected state.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FindAddressdapter2 extends BaseRecyclerListAdapter<AddressBean1, ViewHolder> {

    private final Context mContext;

    public FindAddressdapter2(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder helper, AddressBean1 item, int position) {
        TextView view = (TextView) helper.getView(R.id.tv_text);
        view.setText(item.getName());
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
