/*
 * Lists users who applied to join a project group, with nickname, application message and avatar.
 * Each row's reject and accept buttons send the same review request with status "2" or "1" and the
 * row's group id. On success a NeedLoadEvent(0) is posted on EventBus, and the adapter leaves its
 * own data unchanged. Tapping the avatar opens that user's detail page.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class NeedUnderUserItemAdapter extends BaseRecyclerListAdapter<NeedsDetailUser, ViewHolder> {

    private Context mContext;

    public NeedUnderUserItemAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected void convert(ViewHolder holder, final NeedsDetailUser item, int position) {
        // The label reads that user <nickname> applied to join the project group; a null nickname
        // shows as "null".
        holder.setText(R.id.tv_name, "用户" + item.getNickname() + "申请加入项目组");
        holder.setText(R.id.tv_content, "他的申请说明：" + item.getMessage());
        holder.setHeadImageByUrl(R.id.photo, item.getAvatar());

        // Reject sends status "2" and accept, below, sends "1". Both pass the group id, not the
        // applicant's user id.
        holder.setOnClickListener(R.id.tv_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userContinueJoin("2", item.getGroupId());

            }
        });

        holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                userContinueJoin("1", item.getGroupId());
            }
        });

        holder.setOnClickListener(R.id.photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, item.getUserId());
            }
        });

    }

    private void userContinueJoin(final String s, final String groupId) {


        // Both values are concatenated with "" so a null is sent as the text "null". Only success
        // is handled here, by broadcasting the reload event; other outcomes are left to
        // BaseObserver.
        DefaultRetrofitAPI
                .api()
                .demandContinueExamine("" + s, "" + groupId)//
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
        return R.layout.item_need_user_ap;
    }
}
