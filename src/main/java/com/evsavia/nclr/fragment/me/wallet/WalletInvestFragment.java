/*
 * Recharge screen: it loads top-up packages from the server into a three-column grid, lets the
 * user pick one package and choose WeChat Pay or Alipay, then asks the server for an order and
 * passes it to the matching payment SDK. payList fills lists, marks the first package as selected
 * and sets payAmount and payId, and item clicks then move that selection. tv_ok calls buyPay with
 * type "2" for WeChat or "3" for Alipay, and its success branches to setWXpayInfo or setAliPay.
 * The Alipay result comes back through mHandler, and a BuyOkEvent from the event bus also closes
 * the activity.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.config.keyConfig;
import com.evsavia.nclr.fragment.find.article.BuyOkEvent;
import com.evsavia.nclr.fragment.me.member.BuyBean;
import com.evsavia.nclr.fragment.me.member.InvertAdapter;
import com.evsavia.nclr.fragment.me.member.InvestListFragment;
import com.evsavia.nclr.fragment.me.member.PayListBean;
import com.evsavia.nclr.fragment.me.member.PayListRec;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包--充值
 */
public class WalletInvestFragment extends BaseFragment {

    @BindView(R.id.img_wx_yes)
    ImageView img_wx_yes;
    @BindView(R.id.img_zfb_yes)
    ImageView img_zfb_yes;

    @BindView(R.id.toolbar_right_text)
    TextView toolbar_right_text;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Index in lists of the selected package, reset to 0 on each load so the first package starts
     * out selected.
     */
    private int lastPosition = 0;
    /**
     * Backing rows handed to the adapter in payList; click handlers index into it by adapter
     * position, so both must keep the same order.
     */
    List<PayListBean> lists = new ArrayList<>();
    private InvertAdapter adapter;
    /**
     * Cost and id of the selected package, passed unchanged to buyPay; they stay null until
     * payList succeeds.
     */
    private String payAmount;
    private String payId;
    /**
     * Read only by the tv_ok handler to pick the payment type code sent to the server.
     */
    private int tabSelete = 1;//1微信 0支付宝

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in the tv_ok handler on the WeChat branch, and setWXpayInfo uses it later, so it is
     * set before any WeChat order arrives.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_invest_fragment;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        setBarTitle("充值");

        // Starts with WeChat marked, matching the icon states set just below.
        tabSelete = 1;
        img_wx_yes.setSelected(true);
        img_zfb_yes.setSelected(false);

        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapter = new InvertAdapter();

        recycler_view.setAdapter(adapter);

        recycler_view.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {

                // The old cell is cleared before the new one is set, and only these two cells are
                // redrawn. Example: selection at 0, tap item 2: item 0 is unmarked and refreshed,
                // lastPosition becomes 2, item 2 is marked, and payAmount and payId come from item
                // 2.
                lists.get(lastPosition).setIsselete(false);
                adapter.notifyItemChanged(lastPosition);
                lastPosition = holder.getPosition();
                lists.get(lastPosition).setIsselete(true);
                adapter.notifyItemChanged(lastPosition);
                payAmount = lists.get(lastPosition).getCost();
                payId = lists.get(lastPosition).getPayListId();
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });

        img_wx_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tabSelete = 1;
                img_wx_yes.setSelected(true);
                img_zfb_yes.setSelected(false);

            }
        });
        img_zfb_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabSelete = 0;
                img_wx_yes.setSelected(false);
                img_zfb_yes.setSelected(true);

            }
        });
        toolbar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterFragmentActivity.start(getActivity(), true, InvestListFragment.class);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first argument "0" goes to the server as streamNo; "3" requests an Alipay
                // order and "2" a WeChat order, and buyPay branches on the same codes.
                if (tabSelete == 0) {
                    buyPay("0", payAmount, payId, "3");
                } else {
                    // If the WeChat client is not installed, a toast is shown and no order is
                    // requested.
                    api = WXAPIFactory.createWXAPI(getActivity(), keyConfig.WEIXIN_ID);
                    if (!api.isWXAppInstalled()) {
                        PromptUtils.getInstance().showShortToast("请您先安装微信客户端！");
                        return;
                    }
                    buyPay("0", payAmount, payId, "2");
                }
            }
        });

        payList();
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * wrapped in a Message tagged 1621 and sent to mHandler, which handles it on the handler's own
     * thread.
     */
    private void setAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1621;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The null check drops results that arrive after the fragment has left its activity,
            // because every branch below needs getActivity().
            if (msg.what == 1621 && getActivity() != null) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                LogUtils.e("wcg", "resultStatus=" + resultStatus);

                // Only "9000" counts as success and closes the screen. "5000", "4000" and "6001"
                // each get their own toast, and any other status shows the generic failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShortToast(getActivity(), "支付成功");
                    getActivity().finish();
                } else {
                    if (resultStatus.equals("5000")) {
                        ToastUtils.showShortToast(getActivity(), "请不要频繁提交！");
                    } else if (resultStatus.equals("4000")) {
                        ToastUtils.showShortToast(getActivity(), "请安装支付宝！");
                    } else if (resultStatus.equals("6001")) {
                        ToastUtils.showShortToast(getActivity(), "取消支付");
                    } else {
                        ToastUtils.showShortToast(getActivity(), "支付失败！");
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Fetches the package list. On success it replaces the contents of lists, marks index 0, gives
     * the rows to the adapter and seeds payAmount and payId, so paying without tapping uses the
     * first package. The subscription goes into disposables, so onDestroy cancels a request that
     * is still pending.
     */
    public void payList() {
        DefaultRetrofitAPI.api()
                .payList()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<PayListRec>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(DataResult<PayListRec> payListRec) {

                        lastPosition=0;

                        // removeAll with the list itself empties it in place, so the same list
                        // object is reused.
                        lists.removeAll(lists);

                        lists.addAll(payListRec.getData().getList());

                        lists.get(lastPosition).setIsselete(true);

                        adapter.setData(lists);

                        payAmount = lists.get(lastPosition).getCost();
                        payId = lists.get(lastPosition).getPayListId();
                    }
                });
    }

    /**
     * Requests an order for the chosen package. On success, type "2" sends the returned data to
     * WeChat and "3" sends its Alipay string to setAliPay; any other type does nothing.
     */
    public void buyPay(String streamNo, String payAmount, String payListId, String type) {
        DefaultRetrofitAPI.api()
                .buyPay(streamNo, payAmount, payListId, type)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<BuyBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(DataResult<BuyBean> buyBean) {

                        if (type.equals("2")) {
                            setWXpayInfo(buyBean.getData());
                        } else if (type.equals("3")) {
                            setAliPay(buyBean.getData().getAliPay());
                        }


                    }
                });
    }


    /**
     * Copies the server-provided order fields into a PayReq and sends it through api. Null data
     * shows a server-error toast, and any exception is logged and shown as a toast with its
     * message, not thrown.
     */
    public void setWXpayInfo(BuyBean buyBean) {
        try {

            /**
             * 没有返回错误
             */
            if (buyBean != null) {
                PayReq request = new PayReq();
                request.appId = buyBean.getAppId();
                request.partnerId = buyBean.getPartnerId();
                request.prepayId = buyBean.getPrepayId();
                request.nonceStr = buyBean.getNonceStr();
                request.timeStamp = buyBean.getTimeStamp();
                request.packageValue = buyBean.getPackAge();
                request.sign = buyBean.getPaySign();
                request.extData = "androidx.fragment.app data";
                api.sendReq(request);
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(getActivity(), "服务器请求错误", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(getActivity(), "异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels pending payList requests so their callbacks do not touch views after
        // destruction.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Any non-null BuyOkEvent closes the hosting activity; this subscriber is paired with
     * useEventBus returning true.
     */
    @Subscribe
    public void onEvent(BuyOkEvent event) {
        if (event != null) {
            getActivity().finish();
        }
    }
}
