/*
 * Binds one province row per ProvinceVi and shows its name. The selected row gets a white
 * background, blue text and a visible marker, while unselected rows get a grey background, grey
 * text and no marker.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;

public class AddressAdapter2 extends BaseRecyclerListAdapter<ProvinceVi, ViewHolder> {
    private final Context mContext;

    public AddressAdapter2(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ProvinceVi bean, int position) {
        TextView img = holder.getView(R.id.img);
        TextView tv = holder.getView(R.id.tv_tt);
        RelativeLayout rl = holder.getView(R.id.ll_top);
        tv.setText(bean.getName());
        // Each branch sets all three views, because a reused row would otherwise keep the look of
        // the item it showed before.
        if (bean.isSelete()) {
            img.setVisibility(View.VISIBLE);
            rl.setBackgroundColor(Color.parseColor("#ffffff"));
            tv.setTextColor(Color.parseColor("#1592FF"));
        } else {
            rl.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv.setTextColor(Color.parseColor("#999999"));
            img.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_field_2;
    }
}
