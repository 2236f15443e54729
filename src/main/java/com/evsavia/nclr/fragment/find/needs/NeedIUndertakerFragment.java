/*
 * Shows one need record that arrives as a NeedsDetailBean over EventBus rather than from the
 * presenter callbacks, all of which are empty here. onEvent stores the bean and calls updateView,
 * which uses the bean's status to pick one of three layouts: everything hidden, a list of entries,
 * or a detail page built from the first list entry. The click handler reads the same stored bean
 * to open join or leave dialogs that call the presenter, start a chat, or open a user profile.
 * initEventAndData must run before the first event, because updateView fills adapters created
 * there.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.article.ArticleImgAdapter;
import com.evsavia.nclr.fragment.message.chat.ChatListFragment;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.widget.CenterTipLeftDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of NeedContract, but only onEvent and the click handler change what is on
 * screen.
 */
public class NeedIUndertakerFragment extends MVPBaseFragment<NeedContract.View, NeedPresenter> implements NeedContract.View{
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.tv_bh)
    TextView name;
    @BindView(R.id.tv_scly)
    TextView tv_scly;
    @BindView(R.id.tv_cjsm)
    TextView tv_cjsm;
    @BindView(R.id.tv_mima)
    TextView  tv_mima;
    @BindView(R.id.recycler_view_fl)
    RecyclerView recycler_view_fl;
    @BindView(R.id.recycler_view_cy)
    RecyclerView recycler_view_cy;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.view_view)
    View view_view;
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.tv_join_out)
    TextView tv_join_out;
    @BindView(R.id.tv_join2)
    TextView tv_join2;
    @BindView(R.id.tv_join1)
    TextView tv_join1;
    @BindView(R.id.tv_join)
    TextView tv_join;
    //项目需求分析==================================
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_xqsm)
    TextView tv_xqsm;
    @BindView(R.id.recycler_view_yr)
    RecyclerView recycler_view_yr;
    @BindView(R.id.tv_lxr)
    TextView tv_lxr;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.recycler_jons)
    RecyclerView recycler_jons;

    /**
     * Latest bean from onEvent, null until the first event arrives; every click branch and
     * updateView read its first list entry.
     */
    private NeedsDetailBean bean;
    /**
     * Lists kept for the fragment's lifetime: each update clears and refills them, so the adapters
     * are handed the same instances each time.
     */
    List<String> result1=new ArrayList<>();
    List<NeedsDetailUser> result2=new ArrayList<>();
    List<InUser> result3=new ArrayList<>();
    List<NeedsDetailUser> resultjons=new ArrayList<>();

    private  String ids;
    private ArticleImgAdapter adapterImg;
    private NeedUndertakerUsersAdapter adapterUser;
    private NeedUndertakerListAdapter adapter;
    private NeedUnderUserItemAdapter adapterjons;

    /**
     * Overwritten from bean.getStatus() and bean.getPosition() on every updateView; these defaults
     * are only used before the first event.
     */
    int needType =1;
    int statusType=3;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_undertaker;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Sets up the dialog manager with the host activity, which must be a BaseActivity or the
        // cast fails; the tv_join branch checks isInit before using it.
        LiveDialogManager.initInstance((BaseActivity)_mActivity);
        // Reads the "id" argument that newInstance stores.
        ids=getArguments().getString("id");
        adapterImg = new ArticleImgAdapter();
        recycler_view_fl.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recycler_view_fl.setAdapter(adapterImg);
        // Nested scrolling is turned off so the vertical image list scrolls with the enclosing
        // ScrollView instead of on its own.
        recycler_view_fl.setNestedScrollingEnabled(false);

        adapterUser = new NeedUndertakerUsersAdapter(getContext());
        recycler_view_cy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        recycler_view_cy.setAdapter(adapterUser);

        adapter = new NeedUndertakerListAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recycler_view.setAdapter(adapter);

        adapterjons = new NeedUnderUserItemAdapter(getActivity());
        recycler_jons.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recycler_jons.setAdapter(adapterjons);
    }


    /**
     * Dispatches on the clicked view's id; each branch expects onEvent to have set bean already,
     * and most read bean.getList().get(0).
     */
    @OnClick({R.id.photo,R.id.tv_join,R.id.tv_join1,R.id.tv_join2,R.id.tv_join_out,R.id.tv_send_message})
    public void btnClickListener(View view) {
        switch(view.getId()) {
            case R.id.tv_join://加入群组
                if(LiveDialogManager.isInit()) {
                    // Passes the first entry's continueId together with the constants 1 and 2 as
                    // given.
                    LiveDialogManager.getInstance().showApplyToJoinDialog( bean.getList().get(0).getContinueId(),1,2);
                }
                break;
            case R.id.tv_join1://已加入
            case R.id.tv_join2://申请加入
                // tv_join1 and tv_join2 share one dialog; the right button hands back the text the
                // user typed as mes.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "加入项目", "", new SpannableString(""), "取消", "确定", true,new CenterTipLeftDialog.OnClickListener(){
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onContentClick(String content) {

                    }

                    @Override
                    public void onRightBtnClick(String mes) {
                        // Empty text sends nothing, so the add request needs a non-empty message.
                        if(!TextUtils.isEmpty(mes))
                            presenter.demandContinueAdd(bean.getList().get(0).getContinueId(),mes,"");
                    }
                });

                break;
            case R.id.tv_send_message://联系对方
                //跳CHat
                String user_id1 = bean.getList().get(0).getUserList().get(0).getUserId();
                String user_nick1 = bean.getList().get(0).getUserList().get(0).getNickname();
                String user_head1 = bean.getList().get(0).getUserList().get(0).getAvatar();
                RouterFragmentActivity.start(getContext(), ChatListFragment.class, Long.valueOf(user_id1), user_nick1, user_head1);
                break;
            case R.id.tv_join_out://取消加入
                // Confirmation dialog; only the right button acts, calling the delete request with
                // an empty second argument.
                CenterTipLeftDialog.getDefault().showTipDialogs(getActivity(), "取消加入", "您确定取消加入加项目组？", new SpannableString(""), "取消", "确定", false,new CenterTipLeftDialog.OnClickListener(){
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onContentClick(String content) {

                    }

                    @Override
                    public void onRightBtnClick(String mes) {
                        presenter.demandContinueDel(bean.getList().get(0).getContinueId(),"");
                    }
                });
                break;
            case R.id.photo://头像点击
                // Opens the profile of the first entry's userId, passed inside an Object array.
                RouterFragmentActivity.start(getActivity(), true, UserDetailFragment.class, new Object[]{bean.getList().get(0).getUserId()});
                break;
        }
    }


    /**
     * ""+id turns a null id into the string "null", so the argument is never null.
     */
    public static NeedIUndertakerFragment newInstance(String id) {
        Bundle args = new Bundle();
        NeedIUndertakerFragment fragment = new NeedIUndertakerFragment();
        args.putString("id",""+id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
    /**
     * With EventBus's default posting mode this runs on the poster's thread, so it must be posted
     * from the main thread because updateView touches views; a null event leaves the last bean
     * shown.
     */
    @Subscribe
    public void onEvent(NeedsDetailBean bean){
        if(bean!=null) {
            this.bean=bean;
            updateView();
        }
    }

    /**
     * Clears nothing up front: it only sets the views each branch touches, so anything not reset
     * keeps its state from the previous bean.
     */
    private void updateView() {
        if(bean==null){
            return ;
        }
        needType=bean.getStatus();
        statusType=bean.getPosition();
        // Status 1 or 10 hides both the detail page and the list.
        if(needType==1||needType==10){
            scroll_view.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);
        }else if(needType==2) {
            scroll_view.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            //展示列表
            result3.removeAll(result3);
            result3.addAll(bean.getList());
            adapter.setTypes( needType,statusType);
            adapter.setData(result3);
        }else{//展示详情
            scroll_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            //默认隐藏密码和标签
            tv_mima.setVisibility(View.GONE);
            view_view.setVisibility(View.GONE);
            ll_tabs.setVisibility(View.GONE);
            result1.removeAll(result1);
            // Image URLs come as one comma-separated string; split drops trailing empty pieces and
            // the check below drops inner ones, e.g. "a.jpg,,b.jpg," gives [a.jpg, b.jpg], and ""
            // gives an empty list.
            String[] split=bean.getList().get(0).getImages().split(",");
            for(int i=0;i<split.length;i++){
                // Logs every piece, including empty ones, at error level.
                Log.e("wcg","str="+split[i]);

                if(!TextUtils.isEmpty(split[i]))
                    result1.add(split[i]);
            }
            adapterImg.setData(result1);


            result2.removeAll(result2);
            result2.addAll(bean.getList().get(0).getUserList());
            // The user adapter also gets continueId along with the two type values.
            adapterUser.setTypes(needType,statusType,bean.getList().get(0).getContinueId());
            adapterUser.setData(result2);
            // Loads the first user's avatar; empty_head is shown while loading, on failure, and
            // when the URL is null.
            Glide.with(getContext()).load(bean.getList().get(0).getUserList().get(0).getAvatar()).centerCrop().placeholder(R.mipmap.empty_head).dontAnimate().error(R.mipmap.empty_head).fallback(R.mipmap.empty_head).into(photo);
            // ""+ shows a null nickname as the text "null"; the same holds for the fields set
            // below.
            name.setText(""+ bean.getList().get(0).getUserList().get(0).getNickname());
            tv_scly.setText(""+bean.getList().get(0).getDomainName());

            tv_cjsm.setText(""+bean.getList().get(0).getDescription());
            tv_mima.setText("小组密码："+bean.getList().get(0).getPassword());
            //只有成员才能看到密码
            for(int i=0;i< bean.getList().get(0).getUserList().size();i++){
                // Compares the cached current user's id with each member's userId and stops at the
                // first match; if nobody matches, the password stays hidden as set above.
                if(( Cache.getUserInfo().getUserId().equals(bean.getList().get(0).getUserList().get(i).getUserId()))){
                    tv_mima.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // An empty note hides the whole extra section; otherwise it shows the note, contact
            // name, phone and a single category tag.
            if(TextUtils.isEmpty(bean.getList().get(0).getNote())){
                ll_more.setVisibility(View.GONE);
            }else{
                tv_join.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.VISIBLE);
                tv_xqsm.setText(""+bean.getList().get(0).getNote());
                tv_lxr.setText(""+bean.getList().get(0).getLinkName());
                tv_phone.setText(""+bean.getList().get(0).getLinkPhone());
                List<String> resultItem=new ArrayList<>();
                resultItem.add(""+bean.getList().get(0).getCategoryName());
                // A new adapter is created on each update and given a one-item list holding the
                // category name.
                FindProjectItemsAdapter adapter1 = new FindProjectItemsAdapter(getActivity());
                recycler_view_yr.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
                recycler_view_yr.setAdapter(adapter1);
                adapter1.setData(resultItem);

                // A null apply list leaves resultjons and its adapter holding the previous bean's
                // applicants.
                if(bean.getList().get(0).getApplyList()!=null) {
                    resultjons.removeAll(resultjons);
                    resultjons.addAll(bean.getList().get(0).getApplyList());
                    adapterjons.setData(resultjons);
                }
            }
            // The action buttons are set up only when status and position are both 3; in every
            // other case they keep their earlier visibility.
            if(needType==3&&statusType==3) {
                {
                    //默认隐藏
                    tv_send_message.setVisibility(View.GONE);
                    tv_join_out.setVisibility(View.GONE);
                    tv_join1.setVisibility(View.GONE);
                    tv_join.setVisibility(View.GONE);
                    tv_join2.setVisibility(View.GONE);
                    view_view.setVisibility(View.VISIBLE);
                    ll_tabs.setVisibility(View.VISIBLE);

                    if(!TextUtils.isEmpty(bean.getList().get(0).getNote())){
                        tv_join.setVisibility(View.VISIBLE);
                    }else{
                        tv_join.setVisibility(View.GONE);
                    }
                    //判断是否已加入
                    if(bean.getList().get(0).isApply()==1){//已加入
                        tv_send_message.setVisibility(View.VISIBLE);
                        tv_join_out.setVisibility(View.VISIBLE);
                        tv_join1.setVisibility(View.VISIBLE);
                        tv_join.setVisibility(View.GONE);
                    }else{//未加入
                        tv_join.setVisibility(View.VISIBLE);
                        tv_join2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }
    /**
     * The presenter callbacks below do nothing; the screen changes only through onEvent.
     */
    @Override
    public void updateResultList(List<NeedsBean> resultList) {

    }

    @Override
    public void articleSuccess(NeedsBean bean) {

    }

    @Override
    public void error(int types) {

    }

    @Override
    public void setEnd(boolean status) {

    }

    @Override
    public void setRefresh(boolean status) {

    }

    @Override
    public void error() {

    }

    @Override
    public void fragmentFinish() {

    }

    @Override
    public void notifyLoadingStarted() {

    }

    @Override
    public void notifyLoadingFinished() {

    }
}
