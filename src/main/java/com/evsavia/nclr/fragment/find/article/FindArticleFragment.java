/*
 * Shows a paged list of ArticleBean items that the user narrows with the lx, ly, time, ys and end
 * filter bars and a search string, and every filter change reloads the list from page 1 through
 * loadData into presenter.getList. Choices made in the filter dialogs come back as
 * FieldSeleteEvent on the event bus, and search text and login come back as SearchInputEvent and
 * LoginOkEvent, all of which end in loadData. The fields page, canLoad and the inherited clear
 * flag decide whether a request is sent and for which page: loadData closes canLoad, and
 * updateResultList or error open it again. initEventAndData reads the newInstance arguments, then
 * starts the version-lock, type and field-list requests. Their results later set whether the ys
 * bar is shown and fill the lx and ly dialogs.
 */
package com.evsavia.nclr.fragment.find.article;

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
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.result.FieldResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * List screen whose filter state lives in the fields below, while the presenter performs the
 * requests and calls back into updateResultList, error and typeSuccess.
 */
public class FindArticleFragment extends MVPBaseListFragment<ArticleContract.View, ArticlePresenter, ArticleBean>implements ArticleContract.View {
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
    ImageView img_ys_selete;
    LinearLayout ll_end;
    TextView tv_end;
    /**
     * Filter codes sent to getList unchanged; "0" is the starting value, and the event handlers
     * treat "0" or empty as no selection when deciding whether a bar stays marked.
     */
    private String typeYs="0";
    private String typeLy="0";
    private String typeLx="0";
    private String mSearchStr;
    /**
     * typeTime is 0 until ll_time is clicked, then alternates between 1 and 2; typeEnd is 0 or 1;
     * both are sent to getList as strings.
     */
    private int typeTime,typeEnd;
    /**
     * Makes the next loadData call act as a reset, whatever clear holds at that moment.
     */
    private boolean isFrist =false;

    /**
     * Pre-incremented in loadData, so a reset sends page 1 and each later load-more sends the next
     * page.
     */
    private int page;
    private int limit=10;
    private String typeAddress;
    /**
     * Closed while a request is pending, so scrolling again before the response arrives sends
     * nothing.
     */
    boolean canLoad = true;

    private   int typeFrom;
    private int tyes;
    private int tyesTab;
    private String nameLx;
    private String nameLy;
    private ArticleTyeResBean typeResultBean;
    private FieldResult fieldResultBean;
    private Disposable lockDisposable;
    private Disposable attestationDisposable;

    /**
     * The tyesTab argument is stored under "tyesLx" and later read into typeLx, so tyesTab 5
     * starts the list filtered with typeLx "5".
     */
    public static FindArticleFragment newInstance(int typeFrom, int tyes, int tyesTab, String nameLx, int typeLy,String nameLy,String str) {

        Bundle args = new Bundle();
        FindArticleFragment fragment = new FindArticleFragment();
        args.putInt("typeFrom",typeFrom);
        args.putInt("tyes",tyes);
        args.putInt("tyesLx",tyesTab);
        args.putString("nameLx",nameLx);
        args.putInt("typeLy",typeLy);
        args.putString("nameLy",nameLy);
        args.putString("str",str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_articles;
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LiveDialogManager.initInstance((BaseActivity)_mActivity);
        LogUtils.e("wcg","initEventAndData=");
        LiveDialogManager.initInstance((BaseActivity)_mActivity);
        typeFrom = getArguments().getInt("typeFrom");
        tyes = getArguments().getInt("tyes");
        // A missing int key reads as 0, which gives "0", the same value as no lx filter; the same
        // holds for typeLy below.
        typeLx = ""+getArguments().getInt("tyesLx");
        nameLx = getArguments().getString("nameLx");
        typeLy = ""+getArguments().getInt("typeLy");
        nameLy = getArguments().getString("nameLy");
        mSearchStr = getArguments().getString("str");
        LogUtils.e("wcg","initEventAndData tyesLx="+typeLx+" tyesLy="+typeLy);
        // When the caller passes a name, the bar is shown as already chosen with that label.
        if(!TextUtils.isEmpty(nameLx)){
            id_lx_hint.setText(""+nameLx);
            ll_lx.setSelected(true);
        }
        if(!TextUtils.isEmpty(nameLy)){
            id_ly_hint.setText(""+nameLy);
            ll_ly.setSelected(true);
        }
        // Arms the reset so that the first loadData call starts at page 1.
        isFrist = true;
        getLoak();
        presenter.getType(1);
        getDatas();
    }

    @Override
    protected void loadData() {
        // Worked trace: the first call moves clear to true and page to 0, then to 1 and requests
        // it; a later load-more with clear false and canLoad true requests page 2.
        if(isFrist){
            isFrist =false;
            clear=true;
        }
        if(clear){
            page = 0;
        }
        // clear overrides a closed canLoad, so a filter change is sent even while an older page
        // request is still pending.
        if(canLoad || clear) {
            canLoad = false;
            page++;
            presenter.getList(page, limit, mSearchStr, typeLx, typeLy, typeYs, typeTime + "", typeEnd + "");
        }
    }

    public void btnClickListener(View view) {
        // The dialog manager shows on the screen that set it up last (a search page may have since): this one.
        LiveDialogManager.initInstance((BaseActivity) _mActivity);

        switch (view.getId()){
            case R.id.img_send_wz:
                // The send action continues only when UserUtils.isAlreadyLoginByToken() returns
                // false; a true result ends the click here, and the same check guards the end bar
                // and item clicks.
                if(UserUtils.isAlreadyLoginByToken()){
                    return;
                }
                attestationStatus();
                break;
            case R.id.ll_end:
                if(UserUtils.isAlreadyLoginByToken()){
                    return;
                }
                // Flips typeEnd between 1 and 0 to match the bar's new selected state.
                if(ll_end.isSelected()){
                    typeEnd = 0;
                    ll_end.setSelected(false);
                }else{
                    typeEnd = 1;
                    ll_end.setSelected(true);
                }
                // Setting both flags makes loadData reset page to 0 and send page 1 even while an
                // earlier request is pending.
                clear = true;
                canLoad=true;
                loadData();
                break;
            case R.id.ll_lx:
                // The bar is marked and its arrow points up while the dialog is open; the
                // typeClick 2 branch of the FieldSeleteEvent handler points the arrow down again
                // and may unmark the bar.
                ll_lx.setSelected(true);
                img_lx_selete.setImageResource(R.mipmap.img_selete_up);
                // Without an initialised dialog manager, the click only changes the bar's look.
                if (LiveDialogManager.isInit())
                    LiveDialogManager.getInstance().showFindTypeDialog(typeFrom,2,2,tyes,typeResultBean);

                break;
            case R.id.ll_ly:
                ll_ly.setSelected(true);
                img_lys_selete.setImageResource(R.mipmap.img_selete_up);
                if (LiveDialogManager.isInit())
                    LiveDialogManager.getInstance().showFindFieldDialog(typeFrom,2,3,tyes,fieldResultBean);
                break;
            case R.id.ll_time:
                // Cycles 0→1→2→1…; a click never sets 0 again, only a ys choice of "2" or "3"
                // does.
                if(typeTime !=1){
                    typeTime = 1;
                    ll_time.setSelected(true);
                    img_time_selete_1.setImageResource(R.mipmap.img_selete_up_g);
                    img_time_selete_2.setImageResource(R.mipmap.img_selete_dowm_blue);
                }else{
                    typeTime =2;
                    ll_time.setSelected(true);
                    img_time_selete_1.setImageResource(R.mipmap.img_selete_up_blue);
                    img_time_selete_2.setImageResource(R.mipmap.img_selete_dowm_g);
                }
                // Time sorting and ys values "2" and "3" exclude each other: choosing a time sort
                // resets ys to "0", and the ys handler does the reverse.
                if(typeYs.equals("2")||typeYs.equals("3")){
                    typeYs="0";
                    ll_ys.setSelected(false);
                    id_ys_hint.setText("全部价格");
                    img_ys_selete.setImageResource(R.mipmap.img_selete_down);
                }
                clear = true;
                canLoad=true;
                loadData();
                break;
            case R.id.ll_ys:
                ll_ys.setSelected(true);
                img_ys_selete.setImageResource(R.mipmap.img_selete_up);
               if (LiveDialogManager.isInit())
                    LiveDialogManager.getInstance().showFindTimeDialog(typeFrom,2,4,tyes);
                break;
        }
    }

    @Override
    public void error() {
        // Reopens loading so a retry can send a request, and replaces the list with the error
        // state.
        canLoad = true;
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    private void noContent() {
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        // The full-screen loading state is shown only for reset loads, so load-more keeps the
        // current list on screen; the switch is posted to the UI thread.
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
            public void onItemClick(View view, ViewHolder viewHolder, Object item) {
               if(UserUtils.isAlreadyLoginByToken()){
                    return;
                }

                ArticleBean bean = (ArticleBean)item;
                // The article id is the only argument passed to the detail screen.
                RouterFragmentActivity.start(_mActivity,true,FindArticleDetailFragment.class,new Object[]{bean.getArticleId()});
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object item) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<ArticleBean, ?> createAdapter() {
        return new FindArticleAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the lock and attestation callbacks from touching views after the
        // fragment is gone.
        if (lockDisposable != null && !lockDisposable.isDisposed())
            lockDisposable.dispose();
        if (attestationDisposable != null && !attestationDisposable.isDisposed())
            attestationDisposable.dispose();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Subscribe
    public void onEvent(LoginOkEvent event){
        if(event!=null){
            // Only type 2 reloads this list; isFrist makes it start again from page 1.
            if(event.getType()==2){
                LogUtils.e("wcg","发现页面-文章");
                isFrist = true;
                canLoad=true;
                loadData();
            }
        }
    }

    @Subscribe
    public void onEvent(SearchInputEvent event){
        if(event!=null){
            LogUtils.e("wcg","names="+event.getName()+"/type="+event.getType()+(event.getType()==1?"发现-":"搜索-"));
            // An event for this page's typeFrom replaces the search string; type 3 reloads with
            // the current string.
            if(event.getType()==typeFrom){
                mSearchStr = event.getName();
                clear=true;
                canLoad=true;
                loadData();
            }else if(event.getType()==3){//刷新页面
                clear=true;
                canLoad=true;
                loadData();
            }
        }
    }

    @Subscribe
    public void onEvent(FieldSeleteEvent event){
        if(event!=null){
            LogUtils.e("wcg","names="+event.getName()+" type="+event.getType()+" 本页typeFrom="+typeFrom+" getTypeTab="+event.getTypeTab());
            // Only events sent for this page's typeFrom and tab 2 are handled, and typeClick
            // selects the filter: 4 for ys, 2 for lx, 3 for ly.
            if(event.getType()==typeFrom&&event.getTypeTab()==2) {
                if (event.getTypeClick() == 4) {
                    // An empty name means the dialog closed without a choice. The bar is unmarked
                    // only if no value other than "0" is set: typeYs "0" unmarks it, typeYs "2"
                    // keeps it marked, and nothing reloads.
                    if (TextUtils.isEmpty(event.getName())) {
                        if (TextUtils.isEmpty(typeYs) || typeYs.equals("0"))
                            ll_ys.setSelected(false);
                    } else {
                        typeYs = event.getIds();
                        id_ys_hint.setText("" + event.getName());
                        // Choosing ys "2" or "3" drops the time sort back to 0 and greys both time
                        // arrows.
                        if (typeYs.equals("2") || typeYs.equals("3")) {
                            typeTime = 0;
                            ll_time.setSelected(false);
                            img_time_selete_1.setImageResource(R.mipmap.img_selete_up_g);
                            img_time_selete_2.setImageResource(R.mipmap.img_selete_dowm_g);
                        }
                        clear = true;
                        canLoad = true;
                        loadData();
                    }
                    img_ys_selete.setImageResource(R.mipmap.img_selete_down);
                }else if(event.getTypeClick()==2){
                    if (TextUtils.isEmpty(event.getName())) {
                        if (TextUtils.isEmpty(typeLx) || typeLx.equals("0"))
                            ll_lx.setSelected(false);
                    } else {
                        typeLx = event.getIds();
                        id_lx_hint.setText(""+event.getName());
                        clear=true;
                        canLoad=true;
                        loadData();
                    }
                    img_lx_selete.setImageResource(R.mipmap.img_selete_down);
                }else if(event.getTypeClick()==3){
                    if (TextUtils.isEmpty(event.getName())) {
                        if (TextUtils.isEmpty(typeLy) || typeLy.equals("0"))
                            ll_ly.setSelected(false);
                    } else {
                        typeLy = event.getIds();
                        id_ly_hint.setText(""+event.getName());
                        clear=true;
                        canLoad=true;
                        loadData();
                    }
                    img_lys_selete.setImageResource(R.mipmap.img_selete_down);
                }

            }
        }
    }

    /**
     * Asks the server for the version lock to decide whether the ys bar is shown. A non-empty
     * value is also written to Preferences under "isLock" with a blocking commit, while an empty
     * one keeps the old stored value.
     */
    public void getLoak() {
        DefaultRetrofitAPI.api().versionLock().compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<DataResult<VersionLock>>() {
            Disposable disposable;
            @Override
            public void onSuccess(DataResult<VersionLock> baseHttpResult) {
                VersionLock resultBean = baseHttpResult.getData();
                // A lock value of "1" hides the ys filter. Any other value, an empty one or no data
                // shows it.
                if(resultBean!=null&&!TextUtils.isEmpty(resultBean.isLock())&&resultBean.isLock().equals("1")){
                    ll_ys.setVisibility(View.GONE);
                }else{
                    ll_ys.setVisibility(View.VISIBLE);
                }
                if(resultBean!=null&&resultBean.isLock()!=null&&!resultBean.isLock().isEmpty())
                    Preferences.edit().putString("isLock",resultBean.isLock()).commit();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                lockDisposable = d;
            }
        });
    }
    /**
     * Caches the field list that the ly dialog receives. A failed request leaves fieldResultBean
     * as it was, which is null if no request has succeeded before.
     */
    private void getDatas() {
        DefaultRetrofitAPI.api().commonDomainList().compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<FieldResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onSuccess(FieldResult baseHttpResult) {
                fieldResultBean = baseHttpResult;

            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);

            }

        });
    }

    @Override
    public void updateResultList(List<ArticleBean> datas) {
        // Reopens loading for the next page and stops the pull-to-refresh indicator before passing
        // the rows to the list.
        canLoad =true;
        hideProgressDialog();
        setRefresh(false);
        updateList(datas);
    }

    @Override
    public void typeSuccess(ArticleTyeResBean resultBean) {
        // Kept for the lx dialog opened from ll_lx.
        typeResultBean =resultBean;
    }

    @Override
    public void articleSuccess(ArticleBean resultBean) {

    }
    /**
     * Checks verification before publishing: a personal status of 1 opens PublishArticleFragment,
     * and any other status shows the authentication-or-VIP dialog, but only if the dialog manager
     * is initialised.
     */
    public void attestationStatus() {
        DefaultRetrofitAPI.api().attestationStatus().compose(SwitchSchedulers.toMainThread()).subscribe(new BaseObserver<DataResult<AttestationStatusBean>>() {
            Disposable disposable;

            @Override
            public void onSuccess(DataResult<AttestationStatusBean> baseHttpResult) {
                if (baseHttpResult.getData().getPersonal() == 1) {
                    RouterFragmentActivity.start(_mActivity,true,PublishArticleFragment.class,new Object[]{});
                } else {
                    if (LiveDialogManager.isInit()){
                        LiveDialogManager.getInstance().showAuthenticationOrVipDialog(1,1,3);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                attestationDisposable = d;
            }
        });
    }
}
