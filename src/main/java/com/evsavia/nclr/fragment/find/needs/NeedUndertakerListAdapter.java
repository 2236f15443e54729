/*
 * Draws each project group under a need: the first member's avatar and nickname, the group
 * password, domain and description, an image grid and a horizontal member list. statusType, set
 * through setTypes, picks which of the password, join, cooperate and footer views are visible, and
 * two modes compare against the logged-in user from Cache. Join opens a password dialog and calls
 * demandContinueAdd. Cooperate asks for confirmation and calls demandContinueSelect. Both post
 * NeedLoadEvent(0) on success instead of changing rows, and every bind builds fresh nested
 * adapters.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeedUndertakerListAdapter extends BaseRecyclerListAdapter<InUser, ViewHolder> {

    private Activity mContext;

    public NeedUndertakerListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Rows show the join controls until setTypes is called, because statusType starts at 3.
     * convert reads only statusType, not needType.
     */
    int needType = 1;
    int statusType = 3;

    public void setTypes(int nType, int sType) {
        needType = nType;
        statusType = sType;
        // Every row is rebound, since visibility is decided only in convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final InUser item, int position) {
        // Requires a non-empty user list: the first member supplies the avatar and nickname, and
        // get(0) throws on an empty list.
        holder.setImageByUrl(R.id.photo, "" + item.getUserList().get(0).getAvatar());
        // The label reads group password: <password>.
        holder.setText(R.id.tv_mima, "小组密码：" + item.getPassword());
        holder.setText(R.id.tv_bh, "" + item.getUserList().get(0).getNickname());
        holder.setText(R.id.tv_scly, "" + item.getDomainName());
        holder.setText(R.id.tv_cjsm, "" + item.getDescription());
        TextView tv_mima = (TextView) holder.getView(R.id.tv_mima);
        TextView tv_join = holder.getView(R.id.tv_join1);
        TextView tv_get_item = holder.getView(R.id.tv_get_it);
        LinearLayout ll_lay = (LinearLayout) holder.getView(R.id.ll_lay);
        View view_view = holder.getView(R.id.view_view);
        RecyclerView recycler_view_fl = (RecyclerView) holder.getView(R.id.recycler_view_fl);
        RecyclerView recycler_view_cy = (RecyclerView) holder.getView(R.id.recycler_view_cy);
        // statusType 0 shows the cooperate button and footer and hides the password and join.
        if (statusType == 0) {
            tv_mima.setVisibility(View.GONE);
            view_view.setVisibility(View.GONE);
            tv_join.setVisibility(View.GONE);
            tv_get_item.setVisibility(View.VISIBLE);
            ll_lay.setVisibility(View.VISIBLE);
        } else if (statusType == 1) {//判断是不是我的
            // Requires a logged-in user in Cache. Rows owned by others hide the password and
            // controls.
            tv_mima.setVisibility(View.GONE);
            view_view.setVisibility(View.GONE);
            tv_join.setVisibility(View.GONE);
            tv_get_item.setVisibility(View.GONE);
            ll_lay.setVisibility(View.GONE);
            if (Cache.getUserInfo().getUserId().equals(item.getUserId())) {
                tv_mima.setVisibility(View.VISIBLE);
                view_view.setVisibility(View.VISIBLE);
                tv_join.setVisibility(View.GONE);
                tv_get_item.setVisibility(View.GONE);
                ll_lay.setVisibility(View.GONE);
            }

        } else if (statusType == 2) {

            // statusType 2 reveals the password if the logged-in user is anywhere in the member
            // list, stopping at the first match. Example: members A and B with current user B
            // reveal it on the second pass.
            tv_mima.setVisibility(View.GONE);
            view_view.setVisibility(View.GONE);
            tv_join.setVisibility(View.GONE);
            tv_get_item.setVisibility(View.GONE);
            ll_lay.setVisibility(View.GONE);
            for (int i = 0; i < item.getUserList().size(); i++) {
                if (Cache.getUserInfo().getUserId().equals(item.getUserList().get(i).getUserId())) {
                    tv_mima.setVisibility(View.VISIBLE);
                    view_view.setVisibility(View.VISIBLE);
                    tv_join.setVisibility(View.GONE);
                    tv_get_item.setVisibility(View.GONE);
                    ll_lay.setVisibility(View.GONE);
                    break;
                }
            }
        } else if (statusType == 3) {
            // statusType 3 shows join and the footer. Any other value matches no branch, so a
            // recycled row keeps its previous visibility.
            tv_mima.setVisibility(View.GONE);
            view_view.setVisibility(View.GONE);
            tv_get_item.setVisibility(View.GONE);
            tv_join.setVisibility(View.VISIBLE);
            ll_lay.setVisibility(View.VISIBLE);
        }
        // Images arrive as one comma-separated string and empty pieces are dropped. For example,
        // "a,,b," splits into "a", "" and "b" because split discards trailing empties, and
        // filtering then leaves two URLs. A null images string throws here.
        List<String> imgList = new ArrayList<>();
        String[] iplit = item.getImages().split(",");
        for (int i = 0; i < iplit.length; i++) {
            if (!TextUtils.isEmpty(iplit[i])) {
                imgList.add(iplit[i]);
            }
        }

        NeedUndertakerImgAdapter needUndertakerImgAdapter = new NeedUndertakerImgAdapter(mContext);
        // Images are laid out five per row.
        recycler_view_fl.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_view_fl.setAdapter(needUndertakerImgAdapter);
        needUndertakerImgAdapter.setData(imgList);


        List<NeedsDetailUser> userList = new ArrayList<>();
        // The members go into a new list, so the nested adapter does not hold the item's own list.
        userList.addAll(item.getUserList());

        // This adapter never gets setTypes, so it keeps statusType 3 and hides its message and
        // remove buttons.
        NeedUndertakerUsersAdapter needUndertakerUsersAdapter = new NeedUndertakerUsersAdapter(mContext);
        recycler_view_cy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_cy.setAdapter(needUndertakerUsersAdapter);
        needUndertakerUsersAdapter.setData(userList);

        holder.setOnClickListener(R.id.photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, item.getUserId());
            }
        });

        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SpannableString s1 = new SpannableString("");
                CenterTipLeftDialog.getDefault().showTipDialogs(mContext, "加入项目", "", s1, "取消", "确定", true, new CenterTipLeftDialog.OnClickListener() {
                    @Override
                    public void onRightBtnClick(String passWord) {
                        // An empty password is ignored and no request is sent.
                        if (!TextUtils.isEmpty(passWord)) {
                            // The group's continue id goes into the demandId parameter, with an
                            // empty message.
                            demandContinueAdd(item.getContinueId(), passWord, "");
                        }
                    }

                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onContentClick(String content) {
                    }
                });

            }
        });

        tv_get_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableString s1 = new SpannableString("");
                // The dialog asks the user to confirm cooperating with this member. The callback's
                // password argument is ignored.
                CenterTipLeftDialog.getDefault().showTipDialogs(mContext, "与TA合作", "您确定要与TA合作？", s1, "取消", "确定", false, new CenterTipLeftDialog.OnClickListener() {

                    @Override
                    public void onRightBtnClick(String passWord) {
                        demandContinueSelect(item.getContinueId(), item.getDemandId());
                    }

                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onContentClick(String content) {
                    }
                });

            }
        });

    }

    /**
     * Sends a join request for a group. Parameters are concatenated with "" so a null is sent as
     * the text "null". On success only NeedLoadEvent(0) is posted, and errors are left to
     * BaseObserver.
     */
    public void demandContinueAdd(final String demandId, final String password, final String message) {


        DefaultRetrofitAPI
                .api()
                .demandContinueAdd("" + demandId, "" + password, "" + message)//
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


    /**
     * 选择继续项目
     *
     * @param continueId
     * @param demandId
     */
    public void demandContinueSelect(final String continueId, final String demandId) {

        // This adapter's data is unchanged after the call; any refresh relies on whoever handles
        // NeedLoadEvent.
        DefaultRetrofitAPI
                .api()
                .demandContinueSelect("" + continueId, "" + demandId)//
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
        // This row layout must contain every id that convert looks up.
        return R.layout.fragment_need_undertaker_list;
    }

}
