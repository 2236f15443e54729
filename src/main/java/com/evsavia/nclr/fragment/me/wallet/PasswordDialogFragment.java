/*
 * A six-digit password entry dialog. An EditText takes the digits, and six TextViews act as dots,
 * with one more shown for each character typed. The fromId, toId and tabId arguments are read into
 * fields when the dialog's data is set up. When the text reaches exactly six characters, the
 * trimmed text is posted on the default EventBus in a WithdrawalAddEvent with the number 2, and
 * the dialog closes. Every dismissal hides the dots and empties the input, so the next showing
 * starts blank.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PasswordDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static String TAG = "PasswordDialogFragment";

    EditText et_speak;


    ImageView img_x;

    TextView tv_t1;

    TextView tv_t2;
    TextView tv_t3;
    TextView tv_t4;
    TextView tv_t5;
    TextView tv_t6;
    List<TextView> list = new ArrayList<>();
    private int fromId;
    private int toId;
    private int tabId;


    @Override
    protected int getLayoutId() {
        // Window.requestFeature throws if the dialog's content has already been set, so this
        // title-bar removal must stay ahead of that step.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog spans the full screen width, dims the screen behind it by half and sits
        // centred. The transparent background lets the layout draw its own shape.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setBackgroundDrawableResource(R.color.transparent);

        setCancelable(true);


    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // Without arguments all three ids keep their default of 0.
        if (getArguments() != null) {

            fromId = getArguments().getInt("fromId");


            toId = getArguments().getInt("toId");

            tabId = getArguments().getInt("tabId");

        }

        // The list is filled here, after the TextView fields have been bound. Its order sets which
        // dot stands for which position: index 0 is the first character.
        list = new ArrayList<>();
        list.add(tv_t1);
        list.add(tv_t2);
        list.add(tv_t3);
        list.add(tv_t4);
        list.add(tv_t5);
        list.add(tv_t6);

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setVisibility(View.GONE);
        }
        img_x.setOnClickListener(this);

        et_speak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {


                setText(String.valueOf(s));
                // 输入满 6 位即提交密码并关闭
                if (s.length() == 6) {
                    // Only a length of exactly 6 submits. Typing the sixth digit moves the length
                    // from 5 to 6 and fires once.
                    EventBus.getDefault().post(new WithdrawalAddEvent(2, et_speak.getText().toString().trim()));

                    // dismiss leads to onDismiss, which sets the text to an empty string. That
                    // runs this watcher again with length 0, which hides all dots through setText.
                    dismiss();
                }


            }
        });
    }

    // 按已输入位数显示对应的密码圆点
    private void setText(String s) {




        // Dot i is shown when i is below the length. For "123", dots 0 to 2 show and dots 3 to 5
        // hide. Any length of six or more shows all six.
        if (s!=null&&s.length()!=0) {

            for (int i = 0; i < list.size(); i++) {
                if (s.length() - 1 >= i) {

                    list.get(i).setVisibility(View.VISIBLE);
                } else {
                    list.get(i).setVisibility(View.GONE);
                }
            }

            LogUtils.e("wcg", s.length() + "");

        }else {
            // A null or empty string hides every dot.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // img_x is the only view given this listener, and both this branch and the line after it
        // call dismiss.
        if (v.getId() == R.id.img_x) {

            dismiss();
        }

        dismiss();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hiding the dots and clearing the field here means a dialog shown again starts with no
        // digits.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.GONE);
            }
            et_speak.setText("");
        }
        super.onDismiss(dialog);
    }

}
