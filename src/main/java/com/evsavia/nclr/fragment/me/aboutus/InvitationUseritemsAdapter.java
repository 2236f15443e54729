/*
 * Fills each row of item_user_invitation with one UserInfo: the avatar is loaded from its URL and
 * the nickname and phone are set as text, using the base adapter's convert hook.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;

public class InvitationUseritemsAdapter extends BaseRecyclerListAdapter<UserInfo, ViewHolder> {

    private Context mContext;

    public InvitationUseritemsAdapter(Context context) {
        super();
        this.mContext = context;

    }

    @Override
    protected void convert(ViewHolder holder, UserInfo item, int position) {
        // The avatar is loaded from a URL through the holder rather than from a local resource.
        holder.setImageByUrl(R.id.img_head, item.getAvatar());

        holder.setText(R.id.tv_name, item.getNickname());

        holder.setText(R.id.tv_phone, item.getPhone());

    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_user_invitation;
    }
}
