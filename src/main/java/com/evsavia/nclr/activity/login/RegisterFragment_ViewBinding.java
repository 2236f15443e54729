/*
 * Binds RegisterFragment's view fields to the views found by id in the inflated layout, and clears
 * them again on unbind. The constructor resolves each id with Utils.findRequiredViewAsType, so a
 * missing view or one of the wrong class fails during binding, naming the field. These are the
 * fields initEventAndData later wires up. unbind works only once: it nulls the stored target
 * first, so a second call throws IllegalStateException.
 */
package com.evsavia.nclr.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held from construction until unbind; null means the bindings are already cleared.
   */
  private RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    // The base binding runs first, before this class's fields are looked up.
    super(target, source);

    this.target = target;

    // Each lookup carries the field name for its error message; e.g. a layout lacking R.id.et_yqm
    // fails here instead of when the fragment first reads et_yqm.
    target.tvLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_pw_regis = Utils.findRequiredViewAsType(source, R.id.et_pw_regis, "field 'et_pw_regis'", EditText.class);
    target.et_yqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'et_yqm'", EditText.class);
    target.ll_ly = Utils.findRequiredViewAsType(source, R.id.ll_ly, "field 'll_ly'", LinearLayout.class);
    target.tv_ly = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tv_ly'", TextView.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.ll_to_r = Utils.findRequiredViewAsType(source, R.id.ll_to_r, "field 'll_to_r'", LinearLayout.class);
    target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    target.tvProtocolUser = Utils.findRequiredViewAsType(source, R.id.tv_protocol_user, "field 'tvProtocolUser'", TextView.class);
    target.tvProtocol1 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_1, "field 'tvProtocol1'", TextView.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_send_sms = Utils.findRequiredViewAsType(source, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    target.ll_nan = Utils.findRequiredViewAsType(source, R.id.ll_nan, "field 'll_nan'", LinearLayout.class);
    target.ll_nv = Utils.findRequiredViewAsType(source, R.id.ll_nv, "field 'll_nv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree.
    target.tvLoginOrRegister = null;
    target.etPhone = null;
    target.etSms = null;
    target.et_pw = null;
    target.et_pw_regis = null;
    target.et_yqm = null;
    target.ll_ly = null;
    target.tv_ly = null;
    target.ll_city = null;
    target.tv_city = null;
    target.ll_to_r = null;
    target.ivPhoneClear = null;
    target.tvProtocolUser = null;
    target.tvProtocol1 = null;
    target.llProtocol = null;
    target.cb_select = null;
    target.img_close = null;
    target.tv_send_sms = null;
    target.ll_nan = null;
    target.ll_nv = null;

    // Superclass bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
