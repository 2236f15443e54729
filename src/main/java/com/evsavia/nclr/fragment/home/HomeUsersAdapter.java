/*
 * Binds each createMemberList entry into a row with name, optional label, image and a follow
 * toggle, and sends follow or unfollow requests to the server. convert fills the views. It sets
 * the toggle's selected state from isConcern and hides the toggle when the entry's extraId matches
 * the cached user's id. It also wires a row click that opens UserDetailFragment with extraId.
 * Toggle clicks change the view and the bean first, then call addAttention, which sends
 * attentionAdd or attentionDel and shows a short toast on success.
 */
package com.evsavia.nclr.fragment.home;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import io.reactivex.disposables.Disposable;

public class HomeUsersAdapter extends BaseRecyclerListAdapter<createMemberList, ViewHolder> {
    /**
     * Kept only to host the unfollow confirmation dialog; navigation uses the holder's own context
     * instead.
     */
    private Activity mContext;

    public HomeUsersAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.itme_home_user;
    }

    @Override
    protected void convert(ViewHolder holder, createMemberList bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());

        // The label is set to "" when empty so a recycled row does not keep the label of the entry
        // it showed before.
        if (!TextUtils.isEmpty(bean.getPersonLabel())) {
            holder.setText(R.id.tv_name1, bean.getPersonLabel());
        } else {
            holder.setText(R.id.tv_name1, "");
        }

        holder.setImageByUrl(R.id.img, bean.getImage());
        // A new listener is set on every bind, replacing the previous entry's one, so the click
        // always uses the bean currently bound to this row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without navigating whenever UserUtils.isAlreadyLoginByToken() returns
                // true; the follow button below uses the same check.
                if (UserUtils.isAlreadyLoginByToken()) return;
                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, new Object[]{bean.getExtraId()});
            }
        });
        TextView gz = (TextView) holder.getView(R.id.tv_ok);
        // isConcern 0 means not followed: unselected with "关注". Any other value, e.g. 1, shows
        // selected "已关注". The click handler later reads this selected flag, not the bean, to
        // decide the direction.
        if (bean.isConcern() == 0) {
            gz.setText("关注");
            gz.setSelected(false);
        } else {
            gz.setText("已关注");
            gz.setSelected(true);
        }
        // Hidden with INVISIBLE rather than GONE, so the row keeps the button's space, only when
        // the cached user id is non-empty and equals this entry's extraId.
        if (!TextUtils.isEmpty(Cache.getUserInfo().getUserId()) &&
                Cache.getUserInfo().getUserId().equals(bean.getExtraId())) {
            gz.setVisibility(View.INVISIBLE);
        } else {
            gz.setVisibility(View.VISIBLE);
        }
        gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isAlreadyLoginByToken()) return;
                // Following happens at once, with no confirmation. The view and the bean change
                // before the request is sent, and the failure callbacks below only run
                // BaseObserver's default handling.
                if (!gz.isSelected()) {
                    gz.setSelected(true);
                    gz.setText("已关注");
                    bean.setConcern(1);
                    // Long.parseLong throws NumberFormatException if extraId is not a decimal
                    // number. addAttention then turns the id back into a string for the request.
                    addAttention(true, Long.parseLong(bean.getExtraId()));
                } else {
                    // Unfollowing asks for confirmation first. Only the right button ("确定")
                    // changes the view, the bean and the server state. The left button and content
                    // clicks do nothing.
                    CenterTipLeftDialog.getDefault()
                            .showTipDialogs(mContext, "取消关注", "您确定不再关注此人了吗？", new SpannableString(""), "取消", "确定",
                                    false, new CenterTipLeftDialog.OnClickListener() {
                                        @Override
                                        public void onLeftBtnClick() {

                                        }

                                        @Override
                                        public void onContentClick(String clickStr) {
                                        }

                                        @Override
                                        public void onRightBtnClick(String content) {
                                            gz.setSelected(false);
                                            gz.setText("关注");
                                            bean.setConcern(0);
                                            addAttention(false, Long.parseLong(bean.getExtraId()));
                                        }
                                    });
                }

            }
        });
    }


    /**
     * true sends attentionAdd and false sends attentionDel, each with the id as a decimal string,
     * e.g. 42 becomes "42". The two branches differ only in the endpoint and the success toast
     * text. The subscription is not kept by this adapter.
     */
    public void addAttention(boolean sellect, long id) {
        if (sellect) {
            DefaultRetrofitAPI.api().attentionAdd(id + "")
                    .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                    .subscribe(new BaseObserver<DataResult<NullBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(DataResult<NullBean> data) {
                            ToastUtils.showShortToast(MyApplication.getApplication(), "关注成功");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Failure is left entirely to BaseObserver; the toggle keeps the state
                            // it was given before the request.
                            super.onFailure(code, msg);
                        }
                    });
        } else {
            DefaultRetrofitAPI.api().attentionDel(id + "")
                    .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                    .subscribe(new BaseObserver<DataResult<NullBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(DataResult<NullBean> data) {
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
