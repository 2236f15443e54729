/*
 * Binds the login fragment's view fields to views in the given root and clears them again on
 * unbind. The constructor lets the base binding run first, then looks up each required view by id
 * and casts it to the field's type; a missing id or a view of the wrong type makes the lookup
 * throw, so the layout must contain every id used here. unbind reverses the work: it drops the
 * stored target, nulls each field and only then hands over to the base class. The same binding
 * object can be unbound only once.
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

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept only so unbind can reach the fragment; null afterwards marks the bindings as cleared.
     */
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        // The base class binds its own fields before this subclass fills in the login fields.
        super(target, source);

        this.target = target;

        // The quoted string names the field in the exception message if the view is absent or of
        // another type.
        target.tvLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
        target.tvProtocolUser = Utils.findRequiredViewAsType(source, R.id.tv_protocol_user, "field 'tvProtocolUser'", TextView.class);
        target.tvProtocol1 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_1, "field 'tvProtocol1'", TextView.class);
        target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", ImageView.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.tv_send_sms = Utils.findRequiredViewAsType(source, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);

        // Tab views are bound like the rest; none of them is optional.
        target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
        target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);

        target.ll_phone_login = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'll_phone_login'", LinearLayout.class);


        // Email login group, followed by its input, clear icon and password fields.
        target.ll_login_email = Utils.findRequiredViewAsType(source, R.id.ll_login_email, "field 'll_login_email'", LinearLayout.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.iv_email_clear = Utils.findRequiredViewAsType(source, R.id.iv_email_clear, "field 'iv_email_clear'", ImageView.class);
        target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
        target.ll_to_r = Utils.findRequiredViewAsType(source, R.id.ll_to_r, "field 'll_to_r'", LinearLayout.class);
        target.tv_f_pw = Utils.findRequiredViewAsType(source, R.id.tv_f_pw, "field 'tv_f_pw'", TextView.class);


        // Sign-up group; its password field et_pw_regis is bound further down.
        target.ll_login_signup = Utils.findRequiredViewAsType(source, R.id.ll_login_signup, "field 'll_login_signup'", LinearLayout.class);
        target.et_email_regis = Utils.findRequiredViewAsType(source, R.id.et_email_regis, "field 'et_email_regis'", EditText.class);
        target.iv_email_regis_clear = Utils.findRequiredViewAsType(source, R.id.iv_email_regis_clear, "field 'iv_email_regis_clear'", ImageView.class);

        target.iv_wechat_login = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'iv_wechat_login'", ImageView.class);

        target.et_pw_regis = Utils.findRequiredViewAsType(source, R.id.et_pw_regis, "field 'et_pw_regis'", EditText.class);
    }

    @Override
    public void unbind() {
        // Local copy, so the fields can still be cleared after this.target has been set to null.
        LoginFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to views of a layout that is going
        // away.
        target.tvLoginOrRegister = null;
        target.etPhone = null;
        target.etSms = null;
        target.ivPhoneClear = null;
        target.tvProtocolUser = null;
        target.tvProtocol1 = null;
        target.llProtocol = null;
        target.cb_select = null;
        target.img_close = null;
        target.tv_send_sms = null;

        target.tv_tab1 = null;
        target.tv_tab2 = null;

        target.ll_phone_login = null;


        target.ll_login_email = null;
        target.et_email = null;
        target.iv_email_clear = null;
        target.et_pw = null;
        target.ll_to_r = null;
        target.tv_f_pw = null;


        target.ll_login_signup = null;
        target.et_email_regis = null;
        target.iv_email_regis_clear = null;

        target.iv_wechat_login = null;

        target.et_pw_regis = null;

        // The base class clears its own bindings last, the reverse of the order used in the
        // constructor.
        super.unbind();
    }
}
