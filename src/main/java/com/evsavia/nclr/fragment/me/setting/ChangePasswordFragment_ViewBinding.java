/*
 * Connects ChangePasswordFragment's view fields to the views in its layout and sends clicks on the
 * send and OK buttons to btnClickListener. The base class binds its own views first. unbind clears
 * this class's bindings and then calls the base unbind last.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class ChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangePasswordFragment target;

  private View viewSendSms;

  private View viewOk;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is missing from the layout, so the
    // fragment never receives a null view here.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'btnClickListener'");
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    viewSendSms = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one already handled, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    target.et_new_pw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'et_new_pw'", EditText.class);
    target.et_new_pw_ag = Utils.findRequiredViewAsType(source, R.id.et_new_pw_ag, "field 'et_new_pw_ag'", EditText.class);
    // The OK button has no field in the fragment; only viewOk keeps it, so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'btnClickListener'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_send_sms = null;
    target.et_sms = null;
    target.et_new_pw = null;
    target.et_new_pw_ag = null;

    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
