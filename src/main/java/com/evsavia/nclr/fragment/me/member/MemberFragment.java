/*
 * Runs the member centre page. getMember loads the user's profile and membership state and, on
 * success, calls vipList, which fills a three-column grid of plans and preselects the first. Taps
 * on the grid move the single selection, keeping payAmount and payId in step, and the confirm
 * button passes that pair to the pay dialog. buyPay and setAliPay run an Alipay payment off the
 * main thread and report the outcome as a toast through mHandler. A BuyOkEvent reloads the page,
 * and onDestroyView clears the getMember and vipList subscriptions.
 */
package com.evsavia.nclr.fragment.me.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.BuyOkEvent;
import com.evsavia.nclr.fragment.find.needs.instructions.PicSeleteBean;
import com.evsavia.nclr.fragment.home.ProductImgAdapter;
import com.evsavia.nclr.fragment.me.wallet.PayResult;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MemberFragment extends BaseFragment {


    /**
     * These view fields are assigned by MemberFragment_ViewBinding and set back to null on unbind,
     * so they can only be used between those two points.
     */
    ImageView photo;
    TextView tv_name;
    TextView tv_ids;
    TextView tv_end_time;
    TextView tv_vip1;
    LinearLayout ll_vips;
    LinearLayout ll_vips2;
    TextView tv_vip2;
    TextView tv_count;
    TextView tv_jl;
    TextView tv_ok;
    RecyclerView recycler_view;
    ImageView img_gz;
    RecyclerView recyclerViewDetail;
    /**
     * Index in lists of the one plan marked isselete; it is reset to 0 whenever the plans reload.
     */
    private int lastPosition =0;
    /**
     * Cost and member id of the selected plan, handed to the pay dialog; both stay null until
     * vipList first succeeds.
     */
    private String payAmount ;
    private String payId ;
    private MenberAdapter adapter ;
    private ProductImgAdapter adapterDetail ;
    /**
     * Holds the getMember and vipList subscriptions. Clearing it in onDestroyView disposes them,
     * so late responses no longer reach released views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or the cast throws ClassCastException.
        LiveDialogManager.initInstance((BaseActivity) getActivity());
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.img_back_white);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        setBarTitle("会员中心");

        // Plans show in three columns. Nested scrolling is turned off on both lists so they do not
        // run their own nested scroll inside the page.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(),3));
        adapter = new MenberAdapter();
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object item) {
                // Order matters here: the old row is cleared and redrawn before lastPosition
                // moves, otherwise its index would be lost and two rows would stay selected. For
                // example, with plan 0 selected, tapping plan 2 clears and redraws row 0, sets
                // lastPosition to 2, then marks and redraws row 2, and payAmount becomes plan 2's
                // cost.
                lists.get(lastPosition).setIsselete(false);
                adapter.notifyItemChanged(lastPosition);

                lastPosition=holder.getPosition();

                lists.get(lastPosition).setIsselete(true);
                adapter.notifyItemChanged(lastPosition);

                payAmount = lists.get(lastPosition).getCost();
                payId =lists.get(lastPosition).getMemberId();

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object item) {
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MyApplication.getApplication(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDetail.setLayoutManager(linearLayoutManager1);
        adapterDetail = new ProductImgAdapter();
        recyclerViewDetail.setAdapter(adapterDetail);
        recyclerViewDetail.setNestedScrollingEnabled(false);

        tv_jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterFragmentActivity.start(getActivity(), true, MyMenberListFragment.class);

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens if LiveDialogManager was never initialised. Otherwise the dialog
                // gets the current payAmount and payId, which are still null if the plans have not
                // loaded.
                if (LiveDialogManager.isInit()) {
                    LiveDialogManager.getInstance().showPaySeleteDialog(1,payAmount,payId);
                }
            }
        });

        getMember();
    }


    public void getMember(){
        DefaultRetrofitAPI.api()
                .getMemberUser()
                .compose(SwitchSchedulers.<DataResult<MyMemberBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MyMemberBean>>() {
                    Disposable disposable;
                    @Override
                    public void onSuccess(DataResult<MyMemberBean> memberBean) {
                       // The plans reload on every successful profile load, including the one
                       // triggered by BuyOkEvent.
                       vipList();
                       List<PicSeleteBean> pics = new ArrayList<>();
                       // memberNote is split on commas into one detail row per part, so "a,b,c"
                       // gives three rows. An empty note gives a single empty row, because
                       // splitting an empty string yields one empty element.
                       String[] s = memberBean.getData().getMemberNote().split(",");
                       for (int i = 0; i <s.length ; i++) {
                           pics.add(new PicSeleteBean(false,s[i]));
                       }
                        adapterDetail.setData(pics);

                       // An isMember value of 1 shows the first badge layout with the due date and
                       // continueAmount. Any other value shows the second layout, blanks the date
                       // and shows 0.
                       if (memberBean.getData().isMember()==1){
                           ll_vips.setVisibility(View.VISIBLE);
                           tv_vip1.setText("会员");
                           ll_vips2.setVisibility(View.GONE);
                           tv_vip2.setText("会员");
                           tv_end_time.setText(memberBean.getData().getMemberDueTime()+"到期");
                           tv_count.setText(""+memberBean.getData().getContinueAmount());
                       }else{
                           ll_vips.setVisibility(View.GONE);
                           tv_vip1.setText("会员");
                           ll_vips2.setVisibility(View.VISIBLE);
                           tv_vip2.setText("会员");
                           tv_end_time.setText("");
                           tv_count.setText("0");
                       }

                        // The empty_head image is shown while loading, after a load error and when
                        // the avatar is null.
                        Glide.with(getContext())
                                .load(memberBean.getData().getAvatar())
                                .centerCrop()
                                .placeholder(R.mipmap.empty_head)
                                .dontAnimate()
                                .error(R.mipmap.empty_head)
                                .fallback(R.mipmap.empty_head)
                                .into(photo);
                        tv_name.setText(""+memberBean.getData().getNickname());
                        tv_ids.setText(""+memberBean.getData().getPhone());
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to disposables so onDestroyView can cancel a
                        // response still in flight.
                        disposable=d;
                        disposables.add(d);
                    }
                });
    }

    List<MemberBean> lists = new ArrayList<>();
    public void vipList(){
        DefaultRetrofitAPI.api()
                .vipList()
                .compose(SwitchSchedulers.<DataResult<MemberBeanRec>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MemberBeanRec>>() {
                    Disposable disposable;
                    @Override
                    public void onSuccess(DataResult<MemberBeanRec> mymemberBean) {
                        // The selection is reset on each load: lastPosition goes back to 0,
                        // removeAll(lists) empties the list before the new plans are added, and
                        // the first plan is marked and becomes the default payAmount and payId.
                        // The calls that read index 0 rely on the response holding at least one
                        // plan.
                        lastPosition=0;
                        lists.removeAll(lists);
                        lists.addAll(mymemberBean.getData().getList());

                        lists.get(lastPosition).setIsselete(true);
                        adapter.setData(lists);

                        payAmount = lists.get(lastPosition).getCost();
                        payId =lists.get(lastPosition).getMemberId();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                        disposables.add(d);
                    }
                });
    }


    /**
     * Places an order with the four values passed through as given and, on success, starts the
     * Alipay payment with the order string from the response.
     */
    public void buyPay(String goods_id,String buynum,String payment_type,String timestamp){

        DefaultRetrofitAPI.api()
                .buyPay(goods_id,buynum,payment_type,timestamp)
                .compose(SwitchSchedulers.<DataResult<BuyBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<BuyBean>>() {
                    Disposable disposable;
                    @Override
                    public void onSuccess(DataResult<BuyBean> mymemberBean) {
                        setAliPay(mymemberBean.getData().getAliPay());
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }
                });

    }
    /**
     * 支付宝支付
     *
     * @param aliPay
     */
    private void setAliPay(final String aliPay) {
        // payV2 blocks until the payment finishes, so it runs on a new thread. Its result map is
        // wrapped in a Message tagged 1621 and sent to mHandler, so the result is handled on the
        // handler's thread rather than the payment thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(aliPay, true);
                Message msg = new Message();
                msg.what = 1621;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * A Handler built without a Looper argument attaches to the Looper of the thread that
     * constructs it, which here is the thread creating this fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1621:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Statuses 5000, 4000 and 6001 each get their own toast. Any other status gets
                    // the failure toast, including a null one, since TextUtils.equals returns
                    // false for null.
                    String resultInfo = payResult.getResultStatus();
                    LogUtils.e("wcg", "resultStatus=" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功

                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.showShortToast(getActivity(),
                                "支付成功");

                    } else if(TextUtils.equals(resultInfo, "5000")){
                        ToastUtils.showShortToast(getActivity(),
                                "请不要频繁提交！");
                    } else if(TextUtils.equals(resultInfo, "4000")){
                        ToastUtils.showShortToast(getActivity(),
                                "请安装支付宝！");
                    } else if(TextUtils.equals(resultInfo, "6001")){
                        ToastUtils.showShortToast(getActivity(),
                                "取消支付");
                    }else {
                        ToastUtils.showShortToast(getActivity(),
                                "支付失败！");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Subscribe
    public void onEvent(BuyOkEvent event) {
        // Reloads the profile and plans after a purchase so the membership state and plan grid
        // reflect it.
        if (event!=null){
            getMember();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests before the views are released, so no success callback writes
        // to a view that is gone.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
