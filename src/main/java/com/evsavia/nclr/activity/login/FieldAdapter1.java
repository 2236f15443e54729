/*
 * Binds the top level of a two-level selectable list of FieldBean items. A selected item is drawn
 * highlighted and expanded, with a nested RecyclerView that shows its getSon() children through
 * FieldAdapter2. An unselected item is greyed and collapsed. Taps on a child are not handled here
 * but are posted on EventBus as a FieldSeleteEvent carrying the parent and child positions, so
 * selection changes and redraws happen wherever that event is consumed.
 */
package com.evsavia.nclr.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FieldAdapter1 extends BaseRecyclerListAdapter<FieldBean, ViewHolder> {

    private final Context mContext;

    public FieldAdapter1(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FieldBean bean, int position) {
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_top);
        ImageView img = (ImageView) viewHolder.getView(R.id.img);
        TextView textView = (TextView) viewHolder.getView(R.id.tv_tt);
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recycler_view);
        textView.setText(bean.getDomainName());

        if (bean.isSelete()) {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(16.0F);
            img.setImageResource(R.mipmap.up);
            recyclerView.setVisibility(View.VISIBLE);

            // A fresh FieldAdapter2 and layout manager are made on every bind of a selected row,
            // so the child list always reflects the current getSon() data.
            FieldAdapter2 adapter = new FieldAdapter2(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setData(bean.getSon());

            adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ViewHolder viewHolder, Object model) {
                    // 第一个参数是上层位置，第二个是当前位置
                    int position1 = viewHolder.getLayoutPosition();
                    // position is the parent row index from this bind, paired with the child's
                    // layout position; for example, tapping the first child of the third parent
                    // posts (2, 0).
                    EventBus.getDefault().post(new FieldSeleteEvent(position, position1));
                }

                @Override
                public boolean onItemLongClick(View view, ViewHolder viewHolder, Object model) {
                    return false;
                }
            });
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(14.0F);
            img.setImageResource(R.mipmap.down);
            // Collapsing only hides the nested list; its adapter stays in place until the row is
            // next bound as selected.
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_field_1;
    }
}
