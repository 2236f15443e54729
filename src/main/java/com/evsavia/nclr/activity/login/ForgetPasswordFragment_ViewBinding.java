/*
 * Binds and releases the reset screen's views for the fragment. The constructor looks up each view
 * by id and assigns it to the matching fragment field, and unbind clears those fields. The
 * superclass binds its own views first in the constructor and is unbound last.
 */
package com.evsavia.nclr.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class ForgetPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgetPasswordFragment target;

  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_pw_regis = Utils.findRequiredViewAsType(source, R.id.et_pw_regis, "field 'et_pw_regis'", EditText.class);
    target.tv_send_sms = Utils.findRequiredViewAsType(source, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    target.tvLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so they can be collected
    // along with the layout.
    target.etPhone = null;
    target.ivPhoneClear = null;
    target.etSms = null;
    target.et_pw = null;
    target.et_pw_regis = null;
    target.tv_send_sms = null;
    target.tvLoginOrRegister = null;

    super.unbind();
  }
}
