/*
 * Looks up the fragment's five views by id from the root view and assigns them to its fields, then
 * clears them again on unbind. findRequiredViewAsType fails with the quoted field description when
 * a view is missing or has another type. unbind may run only once: a second call throws
 * IllegalStateException because target has already been nulled.
 */
package com.evsavia.nclr.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class BindPhoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BindPhoneFragment target;

  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.tv_send_sms = Utils.findRequiredViewAsType(source, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    target.tvLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivPhoneClear = null;
    target.etSms = null;
    target.tv_send_sms = null;
    target.tvLoginOrRegister = null;

    // The fragment's fields are cleared before super.unbind, so the base class releases its own
    // bindings last.
    super.unbind();
  }
}
