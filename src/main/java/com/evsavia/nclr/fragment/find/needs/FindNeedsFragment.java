/*
 * Shows a paged list of needs that the user can narrow by area, type, field, creation-time sort,
 * budget sort and an ended-only switch, and opens a detail screen when an item is tapped. Start
 * arguments set the first type, field and search text. Tapping a filter bar either opens a picker
 * dialog, whose choice comes back later as a FieldSeleteEvent, or flips a sort or ended flag
 * directly. Every filter change sets the inherited clear flag and calls loadData, which restarts
 * at page 1 and hands all current filters to the presenter. The presenter answers through
 * updateResultList or error, and both reopen the canLoad gate that loadData closes before each
 * request.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.FieldSeleteEvent;
import com.evsavia.nclr.activity.login.LoginOkEvent;
import com.evsavia.nclr.activity.login.SearchInputEvent;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.result.FieldResult;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.MultiStateView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FindNeedsFragment  extends MVPBaseListFragment<NeedContract.View, NeedPresenter, NeedsBean> implements NeedContract.View{

    LinearLayout ll_address;
    TextView id_addeess_hint;
    ImageView img_address_selete;

    LinearLayout ll_lx;
    TextView id_lx_hint;
    ImageView img_lx_selete;

    LinearLayout ll_ly;
    TextView id_ly_hint;
    ImageView img_lys_selete;

    LinearLayout ll_time;
    TextView id_time_hint;
    ImageView img_time_selete_1;
    ImageView img_time_selete_2;

    LinearLayout ll_ys;
    TextView id_ys_hint;
    ImageView img_ys_selete_1;
    ImageView img_ys_selete_2;

    LinearLayout ll_end;
    TextView tv_end;

    private String mSearchStr;//搜索文字
    private FieldResult fieldResultBean;//领域、专业全集
    /**
     * Compared against the type of each incoming search and filter event, so events raised for
     * another screen are ignored here.
     */
    private int typeFrom;//来源，1为“发现”页
    private String typeAddress;//地区
    /**
     * Type and field ids start as the decimal text of int start arguments, so an absent argument
     * becomes "0", which the filter handler treats as no choice.
     */
    private String typeLx,nameLx;//类型
    private String typeLy,nameLy;//领域
    private int typeTime;//0 默认、1时间倒序、2时间正序
    /**
     * tyes is only forwarded to the type and field dialogs; typeYs is the budget sort sent with
     * each request, and it is kept exclusive with typeTime.
     */
    private int typeYs,tyes;//预算 0 默认、1倒序、2正序

    private ArticleTyeResBean typeResultBean;//类型列表
    /**
     * Last page requested; loadData resets it to 0 before incrementing, so a fresh load always
     * asks for page 1.
     */
    private int page;//页码
    /**
     * A one-shot request to replace the list on the next loadData, which consumes it by turning it
     * into clear.
     */
    private boolean isFrist=false;
    private int limit = 10;//每页请求多少条
    /**
     * Closed by loadData before each request and reopened only when the presenter reports a result
     * or an error. A load-more that comes while a request is pending is dropped, and clear
     * bypasses the gate.
     */
    boolean canLoad = true;
    private int typeEnd;//只看结束的,0默认，7只看结束的

    /**
     * The int type argument is stored under the key "tyesLx", the same key initEventAndData reads
     * it back from.
     */
    public static FindNeedsFragment newInstance(int typeFrom,int tyes,int type,String nameLx,int typeLy, String nameLy, String str) {
        Bundle bundle = new Bundle();
        FindNeedsFragment f= new FindNeedsFragment();
        bundle.putInt("typeFrom",typeFrom);
        bundle.putInt("tyes",tyes);
        bundle.putInt("tyesLx",type);
        bundle.putString("nameLx",nameLx);
        bundle.putInt("typeLy",typeLy);
        bundle.putString("nameLy",nameLy);
        bundle.putString("str",str);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_needs;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LogUtils.e("dev","initEventAndData=");
        LiveDialogManager.initInstance((BaseActivity) _mActivity);
        typeFrom=getArguments().getInt("typeFrom");
        tyes=getArguments().getInt("tyes");
        // Both ids become strings: a type argument of 5 gives "5", and a missing one gives "0".
        typeLx=(""+getArguments().getInt("tyesLx"));
        nameLx=getArguments().getString("nameLx");
        typeLy=(""+getArguments().getInt("typeLy"));
        nameLy=getArguments().getString("nameLy");
        mSearchStr=getArguments().getString("str");

        // Only a non-empty preset name marks the bar selected and shows that name; otherwise the
        // layout's default hint stays.
        if(!TextUtils.isEmpty(nameLx)){
            id_lx_hint.setText(""+nameLx);
            ll_lx.setSelected(true);
        }

        if(!TextUtils.isEmpty(nameLy)){
            id_ly_hint.setText(""+nameLy);
            ll_ly.setSelected(true);
        }

        isFrist=true;//下次加载时清空列表
        // Both lookups only fill the cached typeResultBean and fieldResultBean that the type and
        // field dialogs receive; until each response arrives, the value handed to the dialog is
        // null.
        getType(0);
        getDatas();
    }

    @Override
    protected void loadData() {
        LogUtils.e("dev","loadData=");
        // isFrist is cleared here and turned into the inherited clear flag, so only the first load
        // after it is set replaces the list.
        if(isFrist){
            isFrist=false;
            clear=true;
        }
        // A fresh load starts from 0 so that the increment below requests page 1. For example,
        // after pages 1 to 3 were loaded, page goes 3 → 0 → 1.
        if (clear) {
            page = 0;
        }
        // A request made while another is in flight is skipped unless the list is being replaced;
        // clear itself is not reset here.
        if (canLoad || clear) {
            canLoad = false;
            page++;
            // Each call sends the full current filter set, with the sort and ended flags as
            // decimal strings. For example, typeYs 1 becomes "1" and typeEnd 7 becomes "7".
            presenter.getList(page,limit,mSearchStr,typeAddress,typeLx,typeLy,typeYs+"",typeTime+"",""+typeEnd,"0");
        }
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    public void btnClickListener(View view) {
        // The dialog manager shows on the screen that set it up last (a search page may have since): this one.
        LiveDialogManager.initInstance((BaseActivity) _mActivity);
        switch (view.getId()) {
            // The area, type and field pickers are only opened here; the filter values change
            // later, when their FieldSeleteEvent arrives.
            case R.id.ll_address://地区
                ll_address.setSelected(true);
                img_address_selete.setImageResource(R.mipmap.img_selete_up);
                if(LiveDialogManager.isInit()){
                    // The last argument uses the same 1/2/3 codes as the typeClick branches of the
                    // FieldSeleteEvent handler.
                    LiveDialogManager.getInstance().showFindAddressDialog(typeFrom,1,1);
                }
                break;
            case R.id.ll_lx://   类型
                ll_lx.setSelected(true);
                img_lx_selete.setImageResource(R.mipmap.img_selete_up);
                if(LiveDialogManager.isInit()){
                    LiveDialogManager.getInstance().showFindTypeDialog(typeFrom,1,2,tyes,typeResultBean);
                }

                break;
            case R.id.ll_ly://   领域
                ll_ly.setSelected(true);
                img_lys_selete.setImageResource(R.mipmap.img_selete_up);
                if(LiveDialogManager.isInit()){
                    LiveDialogManager.getInstance().showFindFieldDialog(typeFrom,1,3,tyes,fieldResultBean);//领域
                }

                break;

            case R.id.ll_time:// 时间
                // Cycles the time sort: from 0 or 2 a tap gives 1, and from 1 it gives 2, e.g. 0 →
                // 1 → 2 → 1. The two arrows are recoloured to show the direction.
                if(typeTime!=1){
                    typeTime=1;
                    ll_time.setSelected(true);
                    img_time_selete_1.setImageResource(R.mipmap.img_selete_up_g);
                    img_time_selete_2.setImageResource(R.mipmap.img_selete_dowm_blue);
                }else {
                    typeTime=2;
                    ll_time.setSelected(true);
                    img_time_selete_1.setImageResource(R.mipmap.img_selete_up_blue);
                    img_time_selete_2.setImageResource(R.mipmap.img_selete_dowm_g);
                }
                // Only one of the two sorts is ever sent non-zero. The list then reloads from page
                // 1, with canLoad forced open so a pending request cannot block the reload.
                typeYs=0;//状态互斥
                ll_ys.setSelected(false);
                img_ys_selete_1.setImageResource(R.mipmap.img_selete_up_g);
                img_ys_selete_2.setImageResource(R.mipmap.img_selete_dowm_g);
                clear=true;
                canLoad = true;
                loadData();
                break;
            case R.id.ll_ys://  预算
                // Same toggle as the time sort, e.g. 0 → 1 → 2 → 1, and it resets the time sort in
                // the same way.
                if(typeYs!=1){
                    typeYs=1;
                    ll_ys.setSelected(true);
                    img_ys_selete_1.setImageResource(R.mipmap.img_selete_up_g);
                    img_ys_selete_2.setImageResource(R.mipmap.img_selete_dowm_blue);
                }else {
                    typeYs=2;
                    ll_ys.setSelected(true);
                    img_ys_selete_1.setImageResource(R.mipmap.img_selete_up_blue);
                    img_ys_selete_2.setImageResource(R.mipmap.img_selete_dowm_g);
                }
                typeTime=0;//状态互斥
                ll_time.setSelected(false);
                img_time_selete_1.setImageResource(R.mipmap.img_selete_up_g);
                img_time_selete_2.setImageResource(R.mipmap.img_selete_dowm_g);
                clear=true;
                canLoad = true;
                loadData();
                break;

            case R.id.ll_end:// 只看结束项目
                // The bar's selected state drives the toggle: selected means ended-only is on, so
                // a tap turns it off and sends 0.
                if(ll_end.isSelected()){
                    typeEnd=0;
                    ll_end.setSelected(false);
                }else {
                    typeEnd=7;//只看结束的
                    ll_end.setSelected(true);
                }
                clear=true;
                canLoad = true;
                loadData();
                break;

        }
    }



    @Override
    public void error() {
        // Reopens the load gate so a later refresh or load-more can retry, and replaces the rows
        // with the error state.
        canLoad = true;
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void articleSuccess(NeedsBean entity) {

    }


    private void noContent() {
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        if (clear) {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchViewState(MultiStateView.ViewState.LOADING);
                }
            });
        }
    }

    private void clearResultList() {
        clearList();
        updateViewState();
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object entity) {
                // The tapped row's demandId is the only argument passed to the detail fragment.
                NeedsBean needsBean=((NeedsBean) entity);
                RouterFragmentActivity.start(_mActivity,true, FindNeedDetailFragment.class, new Object[]{needsBean.getDemandId()});
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object entity) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<NeedsBean, ?> createAdapter() {
        return new FindProjectAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.e("dev","onSupportVisible=");
    }

    /**
     * 登录成功后重新加载
     */
    @Subscribe
    public void onEvent(LoginOkEvent event) {
        if(event!=null){
            // Only login events of type 2 reload this list, and isFrist makes that reload replace
            // it from page 1.
            if(event.getType()==2){
                LogUtils.e("dev","发现页面-需求");
                isFrist=true;
                canLoad = true;
                loadData();
            }

        }
    }

    /**
     * 搜索
     */
    @Subscribe
    public void onEvent(SearchInputEvent event) {
        if(event!=null){
            LogUtils.e("dev", "names=" + event.getName() + "/type=" + event.getType()+(event.getType()==1?"发现-":"搜索-"));

            // Search events for another screen are ignored. A matching one replaces mSearchStr,
            // even with an empty name, and reloads from page 1.
            if(event.getType()==typeFrom){
                mSearchStr=event.getName();
                clear=true;
                canLoad = true;
                loadData();
            }
        }
    }

    /**
     * 处理筛选条件选择结果
     */
    @Subscribe
    public void onEvent(FieldSeleteEvent event) {
        if(event!=null){
            LogUtils.e("dev", "names=" + event.getName() + " type=" + event.getType()+" 本页typeFrom="+typeFrom+" getTypeTab="+event.getTypeTab());
            // Three checks narrow the event to this screen's own pickers: a matching typeFrom, tab
            // 1, and a click code of 1 for area, 2 for type or 3 for field.
            if(event.getType()==typeFrom){
                if(event.getTypeTab()==1){
                    if(event.getTypeClick()==1){//地区
                        // An empty name means the picker closed without a choice. The filter keeps
                        // its value, the bar is unselected only if no area is set, and no reload
                        // happens.
                        if(TextUtils.isEmpty(event.getName())){

                            if(TextUtils.isEmpty(typeAddress)){
                                ll_address.setSelected(false);
                            }
                        }else {
                            typeAddress=event.getIds();
                            id_addeess_hint.setText(""+event.getName());
                            clear=true;
                            canLoad = true;
                            loadData();
                        }
                        // The arrow returns to down in both cases, undoing the up arrow set when
                        // the picker opened.
                        img_address_selete.setImageResource(R.mipmap.img_selete_down);
                    }else if(event.getTypeClick()==2){//类型
                        if(TextUtils.isEmpty(event.getName())){
                            // "0" counts as no type, since that is what an absent start argument
                            // becomes.
                            if(TextUtils.isEmpty(typeLx) || "0".equals(typeLx)){
                                ll_lx.setSelected(false);
                            }
                        }else {
                            // The event's ids, not its name, become the request value; the name is
                            // only shown in the hint.
                            typeLx=event.getIds();
                            id_lx_hint.setText(""+event.getName());
                            clear=true;
                            canLoad = true;
                            loadData();
                        }
                        img_lx_selete.setImageResource(R.mipmap.img_selete_down);

                    }else if(event.getTypeClick()==3){//领域、专业
                        if(TextUtils.isEmpty(event.getName())){
                            if(TextUtils.isEmpty(typeLy) || "0".equals(typeLy)){
                                ll_ly.setSelected(false);
                            }
                        }else {
                            typeLy=event.getIds();
                            id_ly_hint.setText(""+event.getName());
                            clear=true;
                            canLoad = true;
                            loadData();
                        }
                        img_lys_selete.setImageResource(R.mipmap.img_selete_down);
                    }
                }

            }

        }
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    private void getDatas(){
        // Fills fieldResultBean once per screen start; on failure it stays as it was and the base
        // observer handles the error.
        DefaultRetrofitAPI.api().commonDomainList()
                .compose(SwitchSchedulers.<FieldResult>toMainThread())
                .subscribe(new BaseObserver<FieldResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(FieldResult dataResult) {
                        fieldResultBean=dataResult;

                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                    }
                });
    }

    public void getType(int type){
        DefaultRetrofitAPI.api().commonTypeList(""+type)
                .compose(SwitchSchedulers.<DataResult<ArticleTyeResBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleTyeResBean>>() {
                    Disposable disposable;
                    @Override
                    public void onSuccess(DataResult<ArticleTyeResBean> dataResult) {
                        // Keeps only the data part of the result, which the type dialog receives.
                        typeResultBean=dataResult.getData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                });

    }

    @Override
    public void updateResultList(List<NeedsBean> list) {
        // Reopens the gate for the next page and ends any progress or pull-to-refresh indicator
        // before handing the rows to the base list.
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        updateList(list);
    }

    @Override
    public void fragmentFinish() {

    }
}
