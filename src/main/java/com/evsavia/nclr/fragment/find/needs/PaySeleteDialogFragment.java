/*
 * Shows a full-width payment dialog anchored to the bottom of the screen, lets the user pick one
 * of three routes and then starts that purchase. The "fromId" argument picks the layout: 0 shows
 * only the ll_jb row with tabSelete 2, and any other value shows the ll_zfb and ll_wx rows with
 * tabSelete 0. Clicking tv_ok acts on tabSelete: routes 0 and 1 call buyPay, whose server reply
 * goes either to the Alipay PayTask on a worker thread or to the WeChat api, and route 2 calls
 * attentionBuy. The Alipay result comes back through mHandler, and both the Alipay success and the
 * attentionBuy success post BuyOkEvent(0) on the default EventBus. The api field must be set in
 * onClick before setWXpayInfo reads it.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.config.keyConfig;
import com.evsavia.nclr.fragment.find.article.BuyOkEvent;
import com.evsavia.nclr.fragment.me.member.BuyBean;
import com.evsavia.nclr.fragment.me.wallet.PayResult;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaySeleteDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = "PaySeleteDialogFragment";

    /**
     * Only the tv_ok branch of onClick reads this value; the icon clicks, initEventAndData and
     * onDismiss write it.
     */
    private int tabSelete = 0; //0-支付宝 1-微信 2-直接购买

    /**
     * Read from the "fromId" argument; 0 selects the single ll_jb row layout, and anything else
     * selects the two-row layout.
     */
    private int fromId;
    /**
     * From the "count" argument, passed unchanged to the server as the amount in buyPay.
     */
    private String payAmount;
    /**
     * From the "id" argument, sent as the source id by both buyPay and attentionBuy.
     */
    private String payId;

    TextView tv_cancel;
    TextView tv_ok;

    ImageView img_zfb_yes;
    ImageView img_wx_yes;
    ImageView img_jb_yes;

    LinearLayout ll_zfb;
    LinearLayout ll_wx;
    LinearLayout ll_jb;

    /**
     * Created only in the tabSelete 1 branch of onClick; setWXpayInfo calls sendReq on it, so it
     * must already exist before the server reply arrives.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        // Window.requestFeature only takes effect if called before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        return R.layout.dlg_layout_pay_selete;
    }

    public PaySeleteDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        // Full screen width in pixels, so on a 1080-pixel-wide display the dialog is 1080 pixels
        // wide.
        params.width = getResources().getDisplayMetrics().widthPixels;
        //一定要重新设置, 才能生效
        window.setAttributes(params);
        //使其从底部弹出
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //由于Theme的原因，背景不是全屏，设置透明背景色可实现全屏
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Without arguments fromId stays 0, so the ll_jb layout is shown and payAmount and payId
        // stay null.
        if (getArguments() != null) {
            fromId = getArguments().getInt("fromId");
            payAmount = getArguments().getString("count");
            payId = getArguments().getString("id");
        }

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        img_zfb_yes.setOnClickListener(this);
        img_wx_yes.setOnClickListener(this);
        img_jb_yes.setOnClickListener(this);

        if (fromId == 0) {
            tabSelete = 2;
            img_zfb_yes.setSelected(false);
            img_wx_yes.setSelected(false);
            img_jb_yes.setSelected(true);

            ll_zfb.setVisibility(View.GONE);
            ll_wx.setVisibility(View.GONE);
            ll_jb.setVisibility(View.VISIBLE);

        } else {
            tabSelete = 0;
            img_zfb_yes.setSelected(true);
            img_wx_yes.setSelected(false);
            img_jb_yes.setSelected(false);

            ll_zfb.setVisibility(View.VISIBLE);
            ll_wx.setVisibility(View.VISIBLE);
            ll_jb.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        // The three icons act as a radio group: each branch sets tabSelete and leaves exactly one
        // icon selected.
        switch (view.getId()) {

            case R.id.img_zfb_yes:
                tabSelete = 0;//支付宝
                img_zfb_yes.setSelected(true);
                img_wx_yes.setSelected(false);
                img_jb_yes.setSelected(false);
                break;

            case R.id.img_wx_yes:
                tabSelete = 1;
                img_zfb_yes.setSelected(false);
                img_wx_yes.setSelected(true);
                img_jb_yes.setSelected(false);
                break;

            case R.id.img_jb_yes:
                tabSelete = 2;
                img_zfb_yes.setSelected(false);
                img_wx_yes.setSelected(false);
                img_jb_yes.setSelected(true);
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_ok:
                // payType is always "1"; the last argument, "3" or "2", decides in buyPay's
                // onSuccess whether the reply goes to setAliPay or to setWXpayInfo.
                if(tabSelete == 0){
                    buyPay("1",payAmount,payId,"3");
                }else if(tabSelete == 1){
                    // The check runs before any server request, so nothing is ordered when the
                    // WeChat client is missing.
                    api = WXAPIFactory.createWXAPI(getActivity(), keyConfig.WEIXIN_ID);//判断是否安装微信客户端
                    if (!api.isWXAppInstalled()) {
                        PromptUtils.getInstance().showShortToast("请您先安装微信客户端！");
                        return;
                    }
                    buyPay("1",payAmount,payId,"2");
                }else if(tabSelete == 2){
                    // This route sends only payId; payAmount is not used.
                    attentionBuy(payId);
                }

                break;

            default:
                break;
        }
    }

    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets to tabSelete 0 with the img_zfb_yes icon selected, whatever fromId was.
        tabSelete = 0;
        img_zfb_yes.setSelected(true);
        img_wx_yes.setSelected(false);
        img_jb_yes.setSelected(false);
        super.onDismiss(dialog);
    }

    /**
     * The parameters shadow the fields of the same names; in onSuccess, a type other than "2" or
     * "3" leaves the reply unused.
     */
    public void buyPay(String payType, String payAmount,String sourceId,String type) {
        DefaultRetrofitAPI.api().buyPay(payType,payAmount,sourceId,type)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<BuyBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onSuccess(DataResult<BuyBean> result) {
                        if(type.equals("2")){//微信
                            setWXpayInfo(result.getData());
                        }else if(type.equals("3")){ //支付宝
                            // The getAliPay string is the order string handed to PayTask.payV2.
                            setAliPay(result.getData().getAliPay());
                        }
                    }
                });
    }

    /**
     * Needs no client-side payment step: one server call, and on success it posts the event, shows
     * a toast and closes the dialog.
     */
    public void attentionBuy(String sourceId) {
        DefaultRetrofitAPI.api().attentionBuy(sourceId)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onSuccess(DataResult<NullBean> result) {
                        EventBus.getDefault().post(new BuyOkEvent(0));
                        ToastUtils.showShortToast(getContext(),"购买成功！");
                        dismiss();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void setAliPay(final String count) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and sends its result
        // map to mHandler rather than touching views directly.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(count, true);
                Message msg = new Message();
                // mHandler handles only messages with this what value.
                msg.what = 1621;
                msg.obj = result;
                // mHandler was built with the no-argument Handler constructor, so it runs on the
                // looper of the thread that constructed this fragment.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    public void setWXpayInfo(BuyBean body){
        // Any exception from copying the fields or from sendReq becomes a log line and a long
        // toast, and the dialog then stays open.
        try {
            if(body!=null){
                PayReq req = new PayReq();
                req.appId = body.getAppId();
                req.partnerId = body.getPartnerId();
                req.prepayId = body.getPrepayId();
                req.nonceStr = body.getNonceStr();
                req.timeStamp = body.getTimeStamp();
                req.packageValue = body.getPackAge();
                req.sign = body.getPaySign();
                req.extData = "androidx.fragment.app data";
                // Relies on api having been set in the tabSelete 1 branch of onClick; the dialog
                // closes right after the request is sent, and the result is not handled here.
                api.sendReq(req);
                dismiss();
            }else{
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(getActivity(), "服务器请求错误", Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(getActivity(), "异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }





    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value fall through to super.handleMessage.
            if(msg.what==1621) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResultStatus();
                // Status "9000" shows a success toast and posts BuyOkEvent(0); "5000", "4000" and
                // "6001" each get their own toast, and any other status, including null, gets the
                // generic failure toast.
                LogUtils.e("wcg","resultStatus="+resultInfo);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToastUtils.showShortToast(getActivity(),"支付成功");
                    EventBus.getDefault().post(new BuyOkEvent(0));
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if (TextUtils.equals(resultInfo, "5000")) {
                        ToastUtils.showShortToast(getActivity(), "请不要频繁提交！");
                    } else if (TextUtils.equals(resultInfo, "4000")) {
                        ToastUtils.showShortToast(getActivity(), "请安装支付宝！");
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        ToastUtils.showShortToast(getActivity(), "取消支付");
                    } else {
                        ToastUtils.showShortToast(getActivity(), "支付失败！");
                    }
                }
                // Runs for every status, so the dialog closes whether the payment succeeded or
                // not.
                dismiss();
            }

            super.handleMessage(msg);
        }
    };




}
