/*
 * Binds UserPicBean items into itme_img_user_selete2 rows. Items whose image is the marker
 * "strNull" show the img_add_bg_big drawable instead of a picture. The isEdit flag picks between
 * two displays. In edit mode every row is visible and real images show the img_x icon. Otherwise
 * the "strNull" rows are hidden with GONE and img_x stays hidden. Tapping img_x posts a
 * PicSeleteEvent carrying formType, the row's position and its image.
 */
package com.evsavia.nclr.fragment.user;

import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteEvent;
import com.evsavia.nclr.fragment.search.UserPicBean;

import org.greenrobot.eventbus.EventBus;

public class UserSeleteImg2Adapter extends BaseRecyclerListAdapter<UserPicBean, ViewHolder> {


    /**
     * Copied unchanged into every PicSeleteEvent, so a subscriber can tell which list sent the
     * event.
     */
    private int formType;
    private boolean isEdit = false;

    public UserSeleteImg2Adapter(int formType) {
        this.formType = formType;
    }

    /**
     * convert reads isEdit only while binding, so a change shows only on rows that are bound
     * again.
     */
    public void setType(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(ViewHolder holder, final UserPicBean bean, final int position) {
        if (isEdit) {
            // getImage must not return null here, because equals is called on it.
            if (bean.getImage().equals("strNull")) {
                holder.getConvertView().setVisibility(View.VISIBLE);
                holder.getView(R.id.toolbar_layout).setVisibility(View.VISIBLE);
                holder.setImageByUrl(R.id.id_cover_img, R.mipmap.img_add_bg_big);
                holder.setVisibility(R.id.img_x, false);
            } else {
                holder.getConvertView().setVisibility(View.VISIBLE);
                holder.getView(R.id.toolbar_layout).setVisibility(View.VISIBLE);
                holder.setImageByUrl(R.id.id_cover_img, bean.getImage());
                // img_x is shown only in edit mode and only for real images.
                holder.setVisibility(R.id.img_x, true);
                holder.setText(R.id.tv_name, "" + bean.getNote());
            }
        } else {
            if (bean.getImage().equals("strNull")) {
                // Outside edit mode the "strNull" row is hidden, together with its toolbar_layout.
                holder.getConvertView().setVisibility(View.GONE);
                holder.getView(R.id.toolbar_layout).setVisibility(View.GONE);
                holder.setImageByUrl(R.id.id_cover_img, R.mipmap.img_add_bg_big);
                holder.setVisibility(R.id.img_x, false);
            } else {
                holder.getConvertView().setVisibility(View.VISIBLE);
                holder.getView(R.id.toolbar_layout).setVisibility(View.VISIBLE);
                holder.setImageByUrl(R.id.id_cover_img, bean.getImage());
                holder.setVisibility(R.id.img_x, false);
                holder.setText(R.id.tv_name, "" + bean.getNote());
            }
        }
        // The listener is attached on every bind, even while img_x is hidden. It captures the
        // position and image from that bind, so the event carries the values from the row's last
        // bind.
        holder.getView(R.id.img_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PicSeleteEvent(formType, position, bean.getImage()));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.itme_img_user_selete2;
    }
}
