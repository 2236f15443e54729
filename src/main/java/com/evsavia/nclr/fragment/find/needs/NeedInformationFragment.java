/*
 * Shows a project demand's basic information in a fragment whose views are filled only from a
 * NeedsDetailBean received as an event. newInstance stores the demand id in the arguments, and
 * initEventAndData reads it back. Each non-null event replaces the held bean and runs updateView,
 * which redraws the publisher header, contact details, description, budget, category chips,
 * images, a status timeline and the evaluation blocks. btnClickListener reads the same bean to
 * open the publisher's profile. The MyContract.View callbacks have empty bodies, so presenter
 * results change nothing on screen.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.article.ArticleImgAdapter;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.storage.cache.Cache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import per.wsj.library.AndRatingBar;

/**
 * description: 项目需求-基础信息
 */
public class NeedInformationFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View {

    ImageView img ;
    TextView nickname ;
    TextView tv_user_p_lxr ;
    TextView tv_user_p_phone ;
    TextView tv_user_p_time ;

    TextView tv_bh ;
    TextView tv_sm ;
    TextView tv_xxms ;
    TextView tv_szdq ;
    TextView tv_qwgq ;
    TextView tv_ydsj ;
    RecyclerView recycler_view_ly ;
    RecyclerView recycler_view_fl ;
    TextView tv_xqlx ;
    TextView tv_ys1 ;
    /**
     * Latest detail received through onEvent; it stays null until the first non-null event, and
     * both updateView and btnClickListener check for that.
     */
    private NeedsDetailBean bean ;
    private NeedStatusItemsAdapter statusAdapter ;
    RecyclerView recycler_view_status ;

    RecyclerView recycler_view_img ;
    private ArticleImgAdapter adapterImg;


    TextView tv_fbfwpj ;
    TextView tv_cjfwpj ;
    LinearLayout ll_pj_lay ;
    LinearLayout ll_fbf_pj ;
    LinearLayout ll_cjf_pj ;
    TextView tv_fb_name ;
    TextView tv_fb_content ;
    RatingBar ormosia_fb_ratingbar1 ;
    RatingBar ormosia_fb_ratingbar2 ;
    AndRatingBar ormosia_fb_ratingbar3 ;
    TextView tv_cj_name ;
    TextView tv_cj_content ;
    RatingBar ormosia_cj_ratingbar1 ;
    RatingBar ormosia_cj_ratingbar2 ;
    RatingBar ormosia_cj_ratingbar3 ;


    LinearLayout ll_user_person  ;
    ImageView img_bq_j ;
    ImageView img_bq_q ;
    ImageView img_bq_s ;
    TextView tv_bq_pt ;
    TextView  tv_bq_my  ;

    LinearLayout ll_more ;

    /**
     * Demand id taken from the "id" argument; when newInstance was given null, this holds the text
     * "null" rather than null.
     */
    private String  ids ;

    TextView tv_ys ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_information;
    }


    /**
     * Hands the base class the view id of ll_photo through its title-bar hook.
     */
    @Override
    protected int setTitleBar() {
        return R.id.ll_photo;
    }


    /**
     * Expects arguments to be present, as newInstance sets them; a fragment built without
     * arguments makes getArguments() return null and this line throws.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        //  需求id
        ids = getArguments().getString("id") ;

    }

    /**
     * Only the ll_more id is handled; clicks from any other view fall through the switch and do
     * nothing.
     */
    public void btnClickListener(View view) {
        switch (view.getId()){
            // 查看需求方
            case R.id.ll_more:
                // The bean is only set once a detail event has arrived, so this click does nothing
                // until that event has been delivered with a user.
                if (this.bean != null && this.bean.getUser() != null) {
                    // Opens UserDetailFragment in a new router activity, passing the demand
                    // publisher's user id as its single argument.
                    RouterFragmentActivity.start(_mActivity, true, UserDetailFragment.class, new Object[]{this.bean.getUser().getUserId()});
                }

                break ;
        }
    }

    public static NeedInformationFragment newInstance(String ids) {
        Bundle args = new Bundle();
        NeedInformationFragment fragment = new NeedInformationFragment();
        // The empty-string concatenation turns a null id into "null" and keeps any other value
        // unchanged, so the stored argument is never null.
        args.putString("id", ""+ids);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true as the base class's switch for event bus use; onEvent is the only subscriber
     * method here, so detail data can arrive only through it.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }



    /**
     * Adds nothing beyond super, so becoming visible does not refresh the view; only a new event
     * does.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * 收到需求详情后刷新界面
     */
    @Subscribe
    public void onEvent(NeedsDetailBean need) {
        if (need != null){
            bean = need ;
            updateView();
        }

    }

    /**
     * 更新界面
     */
    private void updateView() {

        if (bean == null) {
            return;
        }
        // Type 7 shows the person card and hides the "more" row; type 5 and every other type do
        // the reverse, so the type-5 branch matches the default.
        if (bean.getType() == 5) {
            ll_more.setVisibility(View.VISIBLE);
            ll_user_person.setVisibility(View.GONE);
        } else if (bean.getType() == 7) {
            ll_more.setVisibility(View.GONE);
            ll_user_person.setVisibility(View.VISIBLE);
        } else {
            ll_more.setVisibility(View.VISIBLE);
            ll_user_person.setVisibility(View.GONE);
        }
        // The avatar, nickname and badges are set only when a user with a non-empty nickname is
        // present; otherwise those views keep whatever they showed before.
        if (bean.getUser() != null && !TextUtils.isEmpty(bean.getUser().getNickname())) {
            Glide.with(getContext())
                    .load(bean.getUser().getAvatar())
                    .centerCrop()
                    .placeholder(R.mipmap.empty_head)
                    .dontAnimate()
                    .error(R.mipmap.empty_head)
                    .fallback(R.mipmap.empty_head)
                    .into(img);
            nickname.setText(bean.getUser().getNickname());

            // Each badge is shown only when its flag is exactly 1; any other value hides it.
            if (bean.getUser().getSkill()==1){
                img_bq_j.setVisibility(View.VISIBLE);
            }else {
                img_bq_j.setVisibility(View.GONE);
            }
            if (bean.getUser().getCompany()==1){
                img_bq_q.setVisibility(View.VISIBLE);
            }else {
                img_bq_q.setVisibility(View.GONE);
            }

            if (bean.getUser().getPersonal() == 1) {
                img_bq_s.setVisibility(View.VISIBLE);
            } else {
                img_bq_s.setVisibility(View.GONE);
            }

        }

        tv_user_p_phone.setText(bean.getLinkmanPhone());
        tv_user_p_lxr.setText(bean.getLinkman());
        tv_user_p_time.setText(bean.getTelegramTime());

        tv_bh.setText(bean.getDemandId());
        tv_sm.setText(bean.getDescription());
        tv_xxms.setText(bean.getDetail());
        tv_szdq.setText(bean.getArea());

        // Appends the day unit to the number, for example 30 becomes "30天".
        tv_qwgq.setText(bean.getExpectDays() + "天");
        // Zero means other places are not accepted; any non-zero value shows them as accepted.
        if (bean.isOtherPlace() == 0){
            tv_ydsj.setText("不接受");
        }else {
            tv_ydsj.setText("接受");
        }

        // An empty size leaves the previous text in place instead of clearing it.
        if (!TextUtils.isEmpty(bean.getSize())){
            tv_xqlx.setText(""+bean.getSize());
        }

        // The budget string is parsed as a double: "12.5" shows "12.5万", while "0" or "0.00" falls
        // to the negotiable text. A non-empty string that is not a number throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(bean.getBudget()) && Double.valueOf(bean.getBudget()) != 0.0){
            //  预算
            tv_ys1.setText( bean.getBudget()+"万");
            tv_ys1.setVisibility(View.VISIBLE);
            tv_ys.setVisibility(View.GONE);
        }else {
            tv_ys.setText("面议");
            tv_ys.setVisibility(View.VISIBLE);
            tv_ys1.setVisibility(View.GONE);

        }

        // Each chip list holds one entry, and a null name becomes the text "null". New adapters
        // are created on every update, so earlier chips are replaced rather than added to.
        List<String> list = new ArrayList<String>() ;
        list.add(""+bean.getTypeName());
        FindProjectItemsAdapter adapter1 = new FindProjectItemsAdapter(getActivity()) ;
        recycler_view_fl.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        recycler_view_fl.setAdapter(adapter1);
        adapter1.setData(list);

        List<String> list1 = new ArrayList<String>() ;
        list1.add(""+bean.getDomainName());
        FindProjectItemsAdapter adapter = new FindProjectItemsAdapter(getActivity()) ;
        recycler_view_ly.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        recycler_view_ly.setAdapter(adapter);
        adapter.setData(list1);

        // A fresh adapter is used each time, so an empty images string leaves the list empty.
        // Otherwise the string is split on commas: "a.jpg,b.jpg" gives two entries, "a,,b" gives
        // an empty middle entry, and trailing empty parts are dropped by split.
        adapterImg = new ArticleImgAdapter();
        if(!TextUtils.isEmpty(bean.getImages())){
            List<String> listImg = new ArrayList<String>() ;
            String[] str = bean. getImages().split(",") ;
            for (int i = 0 ; i < str.length ;i ++){
                Log.e("wcg","str="+str[i]);
                listImg.add(str[i]) ;
            }
            adapterImg.setData(listImg);
        }

        recycler_view_img.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler_view_img.setAdapter(adapterImg);
        // Turns off the list's own nested scrolling.
        recycler_view_img.setNestedScrollingEnabled(false);






        // 项目状态
        List<String> statusList = new ArrayList<String>() ;
        // The audit step is prepended only when the demand belongs to the cached current user. A
        // null demand user id, or no cached user info, throws here.
        if(bean.getUserId().equals(Cache.getUserInfo().getUserId())){
            statusList.add("审核中") ;
        }
        int index =0 ;
        String str = "" ;
        // Zero abnormal selects the normal five-step flow; any other value selects the abnormal
        // flow, whose labels and status keys differ.
        if (bean.getHasAbnormal() == 0){
            statusList.add("招标中") ;
            statusList.add("进行中") ;
            statusList.add("待验收") ;
            statusList.add("待评价") ;
            statusList.add("已结束") ;

            // str is a key that is later matched as a substring of the labels; a status not listed
            // here leaves it empty. For example, status 5 gives "验收", which matches "待验收".
            if (bean.getStatus() == 1){
                str = "审核" ;
            }else if (bean.getStatus() == 2){
                str = "招标" ;
            }else if (bean.getStatus() == 3){
                str = "进行" ;
            }else if (bean.getStatus() == 5){
                str = "验收" ;
            }else if (bean.getStatus() == 6){
                str = "评价" ;
            }else if (bean.getStatus() == 7){
                str = "已结束" ;
            }

        }else {
            statusList.add("招标中") ;
            statusList.add("进行中") ;
            statusList.add("异常") ;
            statusList.add("非正常结束") ;
            statusList.add("评价") ;
            // In the abnormal flow, statuses 4, 8 and 9 all map to the same abnormal step; status
            // 5 is not listed and leaves the key empty.
            if (bean.getStatus() == 1){
                str = "审核" ;
            }else if (bean.getStatus() == 2){
                str = "招标" ;
            }else if (bean.getStatus() == 3){
                str = "进行" ;
            }else if (bean.getStatus() == 4 || bean.getStatus() == 8 || bean.getStatus() == 9 ){
                str = "异常" ;
            }else if (bean.getStatus() == 6 ){
                str = "非正常结束" ;
            }else if (bean.getStatus() == 7 ){
                str = "评价" ;
            }

        }

        // 找到当前状态所在的位置，找不到时为 0
        for (int i =0;i < statusList.size() ; i++ ){
            // An empty key is contained in every string, so it stops at index 0. Status 1 for a
            // non-owner finds no "审核中" label and also ends at 0. Example: owner, normal flow,
            // status 3 gives the labels 审核中, 招标中, 进行中…, and "进行" matches at index 2.
            if (statusList.get(i).contains(str)){
                index = i ;
                break; //跳出循环
            }else {
                index = 0 ;
            }
        }


        // The adapter receives the current step index and the last index; a non-owner's normal
        // list has five labels, so the last index is 4.
        statusAdapter = new NeedStatusItemsAdapter(getActivity(),index,statusList.size()-1) ;
        recycler_view_status.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycler_view_status.setAdapter(statusAdapter);
        statusAdapter.setData(statusList);
        // Scrolls the horizontal timeline so the current step is in view.
        recycler_view_status.scrollToPosition(index);



        // 评价信息
        if (bean.getStatus() >=6){
            if (bean.getEvaluate() != null && bean.getEvaluate().size() == 1){
                ll_pj_lay.setVisibility(View.VISIBLE);
                // Type 0 marks the publisher's evaluation, which fills the publisher block; any
                // other type fills the contractor block. The label for the side without an
                // evaluation is shown in place of its block.
                if (bean.getEvaluate().get(0).getType() == 0){

                    tv_fbfwpj.setVisibility(View.GONE);
                    tv_cjfwpj.setVisibility(View.VISIBLE);
                    ll_fbf_pj.setVisibility(View.VISIBLE);
                    ll_cjf_pj.setVisibility(View.GONE);

                    tv_fb_name.setText("发布方【"+ bean.getEvaluate().get(0).getNickname()+"】的评价");
                    tv_fb_content.setText(""+bean.getEvaluate().get(0).getMsg());
                    ormosia_fb_ratingbar1.setRating(bean.getEvaluate().get(0).getService());
                    ormosia_fb_ratingbar2.setRating(bean.getEvaluate().get(0).getEfficiency());
                    ormosia_fb_ratingbar3.setRating(bean.getEvaluate().get(0).getQuality());

                }else {

                    tv_fbfwpj.setVisibility(View.VISIBLE);
                    tv_cjfwpj.setVisibility(View.GONE);
                    ll_fbf_pj.setVisibility(View.GONE);
                    ll_cjf_pj.setVisibility(View.VISIBLE);

                    tv_cj_name.setText("承接方【"+ bean.getEvaluate().get(0).getNickname()+"】的评价");
                    tv_cj_content.setText(""+bean.getEvaluate().get(0).getMsg());
                    ormosia_cj_ratingbar1.setRating(bean.getEvaluate().get(0).getService());
                    ormosia_cj_ratingbar2.setRating(bean.getEvaluate().get(0).getEfficiency());
                    ormosia_cj_ratingbar3.setRating(bean.getEvaluate().get(0).getQuality());
                }

            }else if (bean.getEvaluate() != null && bean.getEvaluate().size() == 2){
                // With two evaluations, both blocks are shown and both labels and the outer layout
                // are hidden. Each entry is written into the block its type selects, so two
                // entries of the same type make the second overwrite the first and leave the other
                // block with its old contents.
                ll_pj_lay.setVisibility(View.GONE);
                ll_fbf_pj.setVisibility(View.VISIBLE);
                ll_cjf_pj.setVisibility(View.VISIBLE);

                tv_fbfwpj.setVisibility(View.GONE);
                tv_cjfwpj.setVisibility(View.GONE);

                if (bean.getEvaluate().get(0).getType() == 0) {

                    tv_fb_name.setText("发布方【"+ bean.getEvaluate().get(0).getNickname()+"】的评价");

                    tv_fb_content.setText(""+bean.getEvaluate().get(0).getMsg());
                    ormosia_fb_ratingbar1.setRating(bean.getEvaluate().get(0).getService());
                    ormosia_fb_ratingbar2.setRating(bean.getEvaluate().get(0).getEfficiency());
                    ormosia_fb_ratingbar3.setRating(bean.getEvaluate().get(0).getQuality());

                }else {

                    tv_cj_name.setText("承接方【"+ bean.getEvaluate().get(0).getNickname()+"】的评价");

                    tv_cj_content.setText(""+bean.getEvaluate().get(0).getMsg());
                    ormosia_cj_ratingbar1.setRating(bean.getEvaluate().get(0).getService());
                    ormosia_cj_ratingbar2.setRating(bean.getEvaluate().get(0).getEfficiency());
                    ormosia_cj_ratingbar3.setRating(bean.getEvaluate().get(0).getQuality());
                }

                if (bean.getEvaluate().get(1).getType() == 0) {
                    tv_fb_name.setText("发布方【"+ bean.getEvaluate().get(1).getNickname()+"】的评价");

                    tv_fb_content.setText(""+bean.getEvaluate().get(1).getMsg());
                    ormosia_fb_ratingbar1.setRating(bean.getEvaluate().get(1).getService());
                    ormosia_fb_ratingbar2.setRating(bean.getEvaluate().get(1).getEfficiency());
                    ormosia_fb_ratingbar3.setRating(bean.getEvaluate().get(1).getQuality());

                }else {
                    tv_cj_name.setText("承接方【"+ bean.getEvaluate().get(1).getNickname()+"】的评价");

                    tv_cj_content.setText(""+bean.getEvaluate().get(1).getMsg());
                    ormosia_cj_ratingbar1.setRating(bean.getEvaluate().get(1).getService());
                    ormosia_cj_ratingbar2.setRating(bean.getEvaluate().get(1).getEfficiency());
                    ormosia_cj_ratingbar3.setRating(bean.getEvaluate().get(1).getQuality());

                }

            }else {
                // A null list, an empty list or more than two evaluations shows both labels and
                // hides both blocks.
                ll_pj_lay.setVisibility(View.VISIBLE);
                tv_fbfwpj.setVisibility(View.VISIBLE);
                tv_cjfwpj.setVisibility(View.VISIBLE);
                ll_fbf_pj.setVisibility(View.GONE);
                ll_cjf_pj.setVisibility(View.GONE);
            }
        }else {


            ll_pj_lay.setVisibility(View.GONE);
            tv_fbfwpj.setVisibility(View.GONE);
            tv_cjfwpj.setVisibility(View.GONE);
            ll_fbf_pj.setVisibility(View.GONE);
            ll_cjf_pj.setVisibility(View.GONE);

        }


    }

    /**
     * This and the following MyContract.View callbacks are empty, so presenter results and
     * failures are ignored by this fragment.
     */
    @Override
    public void mineSuccess(MyCenterInfo myCenterInfo) {

    }

    @Override
    public void userSuccess(UserInfo userInfo) {

    }

    @Override
    public void cartFail(String tag, String error) {

    }

    @Override
    public void vartNextPage(int page) {

    }

    @Override
    public void versionLockSuccess(VersionLock versionLock) {

    }
}
