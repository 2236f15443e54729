/*
 * Binds one city row per CityVi: the name goes into a text view whose selected state follows the
 * bean, and the layout decides how each state looks.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.content.Context;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.widget.wheel.entity.CityVi;

public class AddressMoreAdapter extends BaseRecyclerListAdapter<CityVi, ViewHolder> {

    private final Context mContext;

    public AddressMoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, CityVi bean, int position) {
        TextView tv = holder.getView(R.id.tv_tt);
        tv.setText(bean.getName());
        // Both branches are needed, since reused rows keep their previous selected state.
        if (bean.isSelete()) {
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_address_3;
    }
}
