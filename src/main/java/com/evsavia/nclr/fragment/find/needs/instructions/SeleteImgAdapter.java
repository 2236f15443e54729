package com.evsavia.nclr.fragment.find.needs.instructions;

import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Picture grid of uploaded image URLs. The item "strNull" is the add tile (no delete mark); the
 * delete mark of a picture posts PicSeleteEvent(fromType, position, url) so the screen that owns
 * the grid (matched by fromType) removes it.
 */
public class SeleteImgAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {

    private int fromType;

    public SeleteImgAdapter(int fromType) {
        this.fromType = fromType;
    }

    @Override
    protected void convert(ViewHolder holder, final String url, final int position) {
        if ("strNull".equals(url)) {
            holder.setImageByUrl(R.id.id_cover_img, R.mipmap.img_add_bg);
            holder.setVisibility(R.id.img_x, false);
        } else {
            holder.setImageByUrl(R.id.id_cover_img, url);
            holder.setVisibility(R.id.img_x, true);
        }
        // Set on every bind, so the event carries the position of this bind.
        holder.getView(R.id.img_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PicSeleteEvent(fromType, position, url));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_selete_img;
    }
}
