/*
 * Lists members of one project group with avatar and nickname, and tags the logged-in user's row.
 * When statusType is 1 and needType is 2, 4 or 5, other members' rows show send-message and remove
 * buttons. Send-message opens the chat screen. Remove calls demandContinueDel with the continueId
 * given to setTypes and posts NeedLoadEvent(0) on success. Without a setTypes call, continueId
 * stays null and the request sends the text "null".
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.message.chat.ChatListFragment;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class NeedUndertakerUsersAdapter extends BaseRecyclerListAdapter<NeedsDetailUser, ViewHolder> {

    private Context mContext;

    /**
     * By default statusType 3 hides both action buttons.
     */
    int needType = 1;
    int statusType = 3;
    private String continueId;

    /**
     * Rebinds all rows, because button visibility and the remove target are read in convert.
     */
    public void setTypes(int nType, int sType, String continueId) {
        needType = nType;
        statusType = sType;
        this.continueId = continueId;
        notifyDataSetChanged();
    }

    public NeedUndertakerUsersAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected void convert(ViewHolder holder, final NeedsDetailUser item, int position) {

        TextView tv_me = (TextView) holder.getView(R.id.tv_me);
        TextView tv_send_message = (TextView) holder.getView(R.id.tv_send_message);
        TextView tv_del = (TextView) holder.getView(R.id.tv_del);
        holder.setImageByUrl(R.id.photo, "" + item.getAvatar());
        holder.setText(R.id.tv_name, "" + item.getNickname());

        // Requires a logged-in user in Cache; a null user id from Cache throws here.
        if (Cache.getUserInfo().getUserId().equals(item.getUserId())) {
            tv_me.setVisibility(View.VISIBLE);
        } else {
            tv_me.setVisibility(View.GONE);
        }

        if (statusType == 1) {
            // Example: statusType 1 with needType 3 hides both buttons. With needType 4 they show,
            // except on the user's own row, which the check below hides.
            if (needType == 2 || needType == 4 || needType == 5) {
                tv_send_message.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_send_message.setVisibility(View.GONE);
                tv_del.setVisibility(View.GONE);
            }
            //移除自己
            if (Cache.getUserInfo().getUserId().equals(item.getUserId())) {
                tv_send_message.setVisibility(View.GONE);
                tv_del.setVisibility(View.GONE);
            }
        } else {
            tv_send_message.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(), UserDetailFragment.class, item.getUserId());
            }
        });

        tv_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.valueOf needs the user id to be a decimal number, or it throws
                // NumberFormatException.
                RouterFragmentActivity.start(holder.getContext(), ChatListFragment.class, Long.valueOf(item.getUserId()), item.getNickname(), item.getAvatar());
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter-wide continueId is used, so every row removes its member from the
                // same group.
                demandContinueDel(continueId, item.getUserId());
            }
        });

    }


    /**
     * Sends the removal of one member. A null id is concatenated to the text "null". Success only
     * posts the reload event, and this method does not change the adapter's data.
     */
    public void demandContinueDel(final String continueId, final String memberId) {

        DefaultRetrofitAPI
                .api()
                .demandContinueDel("" + continueId, "" + memberId)//
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> model) {
                        EventBus.getDefault().post(new NeedLoadEvent(0));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                });
    }

    @Override
    protected int getItemViewLayoutId() {
        // The layout must hold tv_me, tv_send_message, tv_del, photo and tv_name.
        return R.layout.item_need_undertaker_user;
    }


}
