/*
 * Shows a bottom-anchored, full-width dialog where the user writes a comment and gives three star
 * ratings to the party named by the arguments, then submits them. initEventAndData reads the
 * arguments, picks the rating labels and installs listeners that copy each rating bar into star1
 * to star3. Pressing OK checks the text, disables the button and calls demandEvaluate, whose
 * doFinally enables it again. A successful request posts two EventBus events and dismisses the
 * dialog, and onDismiss zeroes the ratings so a reused instance starts fresh.
 */
package com.evsavia.nclr.fragment.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.fragment.find.needs.NeedLoadEvent;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import org.greenrobot.eventbus.EventBus;

import per.wsj.library.AndRatingBar;

public class AppraiseDialogFragment extends BaseDialogFragment implements View.OnClickListener {




    public static String TAG = "AppraiseDialogFragment";
    EditText et_input;
    TextView tv_tt;
    TextView tv_tt1;
    RatingBar ormosia_fb_ratingbar1;
    RatingBar ormosia_fb_ratingbar2;
    AndRatingBar ormosia_fb_ratingbar3;
    /**
     * Latest value of the matching rating bar, written only by its change listener and zeroed in
     * onDismiss.
     */
    private float star1;
    private float star2;
    private float star3;
    TextView tv_cancel;
    TextView tv_ok;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    /**
     * fromId is sent as the evaluation id, toName fills both titles, and toId picks the label set.
     */
    private String fromId;
    private String toName;
    private int toId;


    @Override
    protected int getLayoutId() {
        // Window.requestFeature must be called before the dialog's content is set, so this depends
        // on getLayoutId being called before that happens.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_appraise;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its dim, width, gravity and animation are set
        // here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置背景黑暗度
        params.dimAmount = 0.5f;

        // Full screen width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the dialog spans
        // edge to edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // With no arguments the fields keep their defaults: toName stays null and prints as "null"
        // in the titles, and toId stays 0.
        if (getArguments() != null) {
            fromId = getArguments().getString("fromId");
            toName = getArguments().getString("toName");
            toId = getArguments().getInt("tabId");
        }
        tv_tt.setText("对" + toName + "评论");
        tv_tt1.setText("对" + toName + "打分");
        // Only toId 1 or 2 replaces the labels; any other value keeps the texts from the layout.
        if (toId ==1){
            tv_1.setText("服务：");
            tv_2.setText("效率：");
            tv_3.setText("质量：");
        }else if (toId ==2) {
            tv_1.setText("输入明确性：");
            tv_2.setText("付款及时性：");
            tv_3.setText("沟通畅通性：");
        }
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        ormosia_fb_ratingbar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                star1 = v;
            }
        });
        ormosia_fb_ratingbar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                star2 = v;
            }
        });
        ormosia_fb_ratingbar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                star3 = v;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The input is trimmed, so whitespace-only text counts as empty and only a toast
                // is shown.
                if (TextUtils.isEmpty(et_input.getText().toString().trim())){
                    ToastUtils.showShortToast(getActivity(),"请输入内容");
                }else{
                    // the dialog is closed once the evaluation has been submitted
                    tv_ok.setEnabled(false);
                    // Ratings are cast to int before becoming strings, so 3.5 stars sends "3" and
                    // an untouched bar sends "0". The button stays disabled until the request
                    // finishes, which blocks a second submission.
                    demandEvaluate(fromId,et_input.getText().toString().trim(),(int)star1+"",(int)star2+"",(int)star3+"");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both the stored values and the bars are reset so the next show starts from zero.
        star1 = 0;
        star2 = 0;
        star3 = 0;
        ormosia_fb_ratingbar1.setRating(0);
        ormosia_fb_ratingbar2.setRating(0);
        ormosia_fb_ratingbar3.setRating(0);
        super.onDismiss(dialog);
    }

    public void demandEvaluate(String id,String content,String att1,String att2,String att3) {
        DefaultRetrofitAPI.api().demandEvaluate(""+id,content,att1,att2,att3)
                .compose(SwitchSchedulers.toMainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally runs after success or error, and the null check covers a
                        // request that finishes after unbind has cleared tv_ok.
                        if (tv_ok != null) {
                            tv_ok.setEnabled(true);
                        }
                    }
                })
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> result) {
                        // Only success closes the dialog; after an error it stays open with the
                        // button enabled again.
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                        EventBus.getDefault().post(new UserRecordSpeakEvent(2,1,""));
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
}
