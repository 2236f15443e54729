/*
 * Binds each third-level FieldBean3 entry of the field picker into an item_find_field_1 row,
 * showing its domain name in tv_text and mirroring its isSelete flag as the view's selected state.
 * The dialog fragment flips that flag and calls notifyItemChanged, and convert reads it again.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.FieldBean3;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

/**
 *
 * 描述:   findFieldAdapter
 */

public class FindFieldAdapter3  extends BaseRecyclerListAdapter<FieldBean3, ViewHolder> {
    private final Context mContext;

    public FindFieldAdapter3(Context context){
        this.mContext=context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_field_1;
    }

    @Override
    protected void convert(ViewHolder holder, FieldBean3 bean, int position) {
          TextView tv_text=holder.getView(R.id.tv_text);
          tv_text.setText(bean.getDomainName());
        // Both the background and the selected state are set on every bind because RecyclerView
        // reuses holders; a holder last used for the selected entry would otherwise stay
        // highlighted.
        tv_text.setBackgroundColor(Color.parseColor("#ffffff"));
        if(bean.isSelete()){
            tv_text.setSelected(true);
        }else{
            tv_text.setSelected(false);
        }

    }
}
