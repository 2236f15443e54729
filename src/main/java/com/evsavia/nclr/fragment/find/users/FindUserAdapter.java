/*
 * Binds each UserInfo into an item_find_user row: badge icons and label texts are shown or hidden
 * from the user's flags and strings, and the follow button's text and selected state follow
 * isConcern. Tapping the follow button reads the button's selected state, not the model. An
 * unselected tap switches the button and UserInfo to followed at once and calls addAttention(true,
 * ...). A selected tap opens a confirmation dialog, and only its right button reverts both and
 * calls addAttention(false, ...). The request result only drives a toast or BaseObserver's failure
 * handling; the row has already changed.
 */
package com.evsavia.nclr.fragment.find.users;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import io.reactivex.disposables.Disposable;

/**
 * Row adapter for the user search list; BaseRecyclerListAdapter inflates getItemViewLayoutId() and
 * calls convert for each position.
 */
public class FindUserAdapter extends BaseRecyclerListAdapter<UserInfo, ViewHolder> {
    /**
     * Activity used as the host for the unfollow confirmation dialog.
     */
    private Activity mContext;

    public FindUserAdapter(Activity context) {
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_user;
    }

    @Override
    protected void convert(ViewHolder holder, UserInfo t, int position) {
        ImageView img_bq_q = holder.getView(R.id.img_bq_q);
        ImageView img_bq_s = holder.getView(R.id.img_bq_s);
        ImageView img_bq_j = holder.getView(R.id.img_bq_j);
        TextView tv_bq_pt = holder.getView(R.id.tv_bq_pt);
        TextView tv_bq_job = holder.getView(R.id.tv_bq_job);
        TextView tv_bq_my = holder.getView(R.id.tv_bq_my);
        LinearLayout ll_vips = holder.getView(R.id.ll_vips);
        TextView tv_vips = holder.getView(R.id.tv_vips);
        TextView tv_guanzhu = holder.getView(R.id.tv_guanzhu);
        // Only the value 1 shows each badge icon; 0 or any other value hides it.
        if (t.getIsCompany() == 1) {
            img_bq_q.setVisibility(View.VISIBLE);
        } else {
            img_bq_q.setVisibility(View.GONE);
        }
        if (t.getIsAuth() == 1) {
            img_bq_s.setVisibility(View.VISIBLE);
        } else {
            img_bq_s.setVisibility(View.GONE);
        }
        if (t.getIsTechnology() == 1) {
            img_bq_j.setVisibility(View.VISIBLE);
        } else {
            img_bq_j.setVisibility(View.GONE);
        }
        // An empty or null label hides its text view; otherwise the text is set. The same rule
        // covers the personal label and job below.
        if (TextUtils.isEmpty(t.getOfficialLabel())) {
            tv_bq_pt.setVisibility(View.GONE);
        } else {
            tv_bq_pt.setVisibility(View.VISIBLE);
            tv_bq_pt.setText(t.getOfficialLabel() + "");
        }
        if (TextUtils.isEmpty(t.getPersonLabel())) {
            tv_bq_my.setVisibility(View.GONE);
        } else {
            tv_bq_my.setVisibility(View.VISIBLE);
            tv_bq_my.setText(t.getPersonLabel() + "");

        }
        if (TextUtils.isEmpty(t.getJob())) {
            tv_bq_job.setVisibility(View.GONE);
        } else {
            tv_bq_job.setVisibility(View.VISIBLE);
            tv_bq_job.setText(t.getJob() + "");

        }

        // Here the test is reversed: only 0 hides the member block, and any non-zero value shows
        // it.
        if (t.getIsMember() == 0) {
            ll_vips.setVisibility(View.GONE);
        } else {
            ll_vips.setVisibility(View.VISIBLE);
            tv_vips.setText("会员");
        }
        // The selected state set here is what the click handler reads later to decide between
        // follow and unfollow.
        if (t.getIsConcern() == 0) {
            tv_guanzhu.setText("关注");
            tv_guanzhu.setSelected(false);
        } else {
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setSelected(true);
        }

        // Hide the follow button on the current user's own entry
        if (Cache.getUserInfo().getUserId() != null && Cache.getUserInfo().getUserId().equals(t.getUserId())) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the other
            // views.
            tv_guanzhu.setVisibility(View.INVISIBLE);
        } else {
            // Must be reset to VISIBLE, or a recycled holder that last showed the current user's
            // row would keep the button hidden.
            tv_guanzhu.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, t.getNickname());
        holder.setImageByUrl(R.id.photo, t.getAvatar());

        holder.setOnClickListener(R.id.photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No navigation happens when UserUtils.isAlreadyLoginByToken() returns true.
                if (UserUtils.isAlreadyLoginByToken()) return;
                // The user id is cast to Object so it is passed as one element of the router's
                // parameter list.
                RouterFragmentActivity.start(holder.getContext(), true,
                        UserDetailFragment.class, (Object) (t.getUserId())
                );
            }
        });
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isAlreadyLoginByToken()) return;
                // Unselected means not followed. The follow is applied locally before the request,
                // and t.setIsConcern keeps a later rebind of this row in the same state.
                if (!tv_guanzhu.isSelected()) {

                    tv_guanzhu.setSelected(true);
                    tv_guanzhu.setText("已关注");
                    t.setIsConcern(1);
                    addAttention(true, t.getUserId());
                } else {
                    // Only onRightBtnClick acts. The left button and a content tap close the
                    // dialog without changing anything.
                    CenterTipLeftDialog.getDefault().showTipDialogs(mContext, "取消关注", "您确定不再关注此人了吗？", new SpannableString(""), "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {
                        @Override
                        public void onRightBtnClick(String content) {

                            tv_guanzhu.setSelected(false);
                            tv_guanzhu.setText("关注");
                            t.setIsConcern(0);
                            addAttention(false, t.getUserId());
                        }

                        @Override
                        public void onContentClick(String content) {

                        }

                        @Override
                        public void onLeftBtnClick() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Sends a follow (isAdd true) or unfollow request for attentionId on the main-thread
     * scheduler. Success shows a short toast with the application context, so it does not depend
     * on the row's Activity.
     */
    public void addAttention(boolean isAdd, String attentionId) {
        if (isAdd) {
            DefaultRetrofitAPI.api().attentionAdd("" + attentionId)
                    .compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<DataResult<NullBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(DataResult<NullBean> result) {
                    ToastUtils.showShortToast(MyApplication.getApplication(), "关注成功");
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Error handling is left to BaseObserver; the row's button and UserInfo are
                    // not rolled back.
                    super.onFailure(code, msg);
                }

            });
        } else {

            DefaultRetrofitAPI.api().attentionDel("" + attentionId)
                    .compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<DataResult<NullBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(DataResult<NullBean> result) {
                    ToastUtils.showShortToast(MyApplication.getApplication(), "操作成功");
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                }

            });

        }
    }
}
