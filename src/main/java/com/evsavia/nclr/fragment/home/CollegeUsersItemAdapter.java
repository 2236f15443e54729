/*
 * Binds each member cell in a grid with a name, an avatar, a tap that opens that member's detail
 * page, and a follow toggle. The toggle first flips its selected state, its label and the item's
 * concern flag, then sends an add or delete request through addAttention. Unfollowing goes through
 * a confirmation dialog first. The button's selected state, not the item, decides which branch a
 * tap takes.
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

public class CollegeUsersItemAdapter extends BaseRecyclerListAdapter<createMemberList, ViewHolder> {

    private Activity mContext;

    public CollegeUsersItemAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.itmecollege_user;
    }

    @Override
    protected void convert(ViewHolder holder, createMemberList item, int position) {

        holder.setText(R.id.tv_name, item.getName());
        holder.setImageByUrl(R.id.img, item.getImage());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isAlreadyLoginByToken returns true the tap ends here and nothing opens.
                if (UserUtils.isAlreadyLoginByToken())
                    return;

                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, item.getExtraId());
            }
        });
        TextView tv_ok = holder.getView(R.id.tv_ok);
        // A concern value of 0 means not followed; any other value shows the followed label with
        // the button selected.
        if (item.isConcern() == 0) {
            tv_ok.setText("关注");
            tv_ok.setSelected(false);
        } else {
            tv_ok.setText("已关注");
            tv_ok.setSelected(true);
        }
        // The button is hidden on the signed-in user's own cell, found by matching the cached user
        // id to the item's extra id. An empty cached id never matches. INVISIBLE keeps the
        // button's space, so the cell layout does not shift.
        if (!TextUtils.isEmpty(Cache.getUserInfo().getUserId()) && Cache.getUserInfo().getUserId().equals(item.getExtraId())) {
            tv_ok.setVisibility(View.INVISIBLE);
        } else {
            tv_ok.setVisibility(View.VISIBLE);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isAlreadyLoginByToken())
                    return;
                // Follow path: the button and the item are updated before the request is sent.
                // Long.parseLong throws NumberFormatException if the extra id is not a whole
                // number.
                if (!tv_ok.isSelected()) {
                    tv_ok.setSelected(true);
                    tv_ok.setText("已关注");
                    item.setConcern(1);
                    addAttention(true, Long.parseLong(item.getExtraId()));
                } else {
                    // Unfollow path: only the dialog's right button reverts the button and the
                    // item and sends the delete request. The left button and a tap on the content
                    // leave everything unchanged.
                    CenterTipLeftDialog.getDefault().showTipDialogs(mContext, "取消关注", "您确定不再关注此人了吗？",
                            new SpannableString(""), "取消", "确定",
                            false, new CenterTipLeftDialog.OnClickListener() {
                                @Override
                                public void onRightBtnClick(String string) {
                                    tv_ok.setSelected(false);
                                    tv_ok.setText("关注");
                                    item.setConcern(0);
                                    addAttention(false, Long.parseLong(item.getExtraId()));
                                }

                                @Override
                                public void onContentClick(String string) {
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
     * booleans picks the request: true adds a follow, false removes it. position carries the
     * member id and is sent as its decimal text, so 42 becomes "42". The button and item state the
     * caller already changed are not touched again here, whatever the result.
     */
    public void addAttention(boolean booleans, long position) {
        if (booleans) {
            DefaultRetrofitAPI.api().attentionAdd("" + position)
                    .compose(SwitchSchedulers.toMainThread())
                    .subscribe(new BaseObserver<DataResult<NullBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(DataResult<NullBean> dataResult) {
                            ToastUtils.showShortToast(MyApplication.getApplication(), "关注成功");
                        }


                        // Failures go to BaseObserver's own handling; nothing is shown or reverted
                        // here.
                        @Override
                        public void onFailure(int code, String error) {
                            super.onFailure(code, error);
                        }
                    });
        } else {
            DefaultRetrofitAPI.api().attentionDel("" + position)
                    .compose(SwitchSchedulers.toMainThread())
                    .subscribe(new BaseObserver<DataResult<NullBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(DataResult<NullBean> dataResult) {
                            ToastUtils.showShortToast(MyApplication.getApplication(), "操作成功");
                        }

                        @Override
                        public void onFailure(int code, String error) {
                            super.onFailure(code, error);
                        }
                    });
        }
    }

}
