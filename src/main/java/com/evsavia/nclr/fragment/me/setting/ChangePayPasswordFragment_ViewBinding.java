/*
 * Binds the change-pay-password screen's views to fields on a ChangePayPasswordFragment and routes
 * clicks on the send-SMS and confirm views to its btnClickListener. The constructor looks up each
 * required view in the source layout, assigns the text and input fields, and attaches a debouncing
 * click listener to the two clickable views. Those two views are kept here so unbind can detach
 * their listeners. unbind must run at most once: it clears the fragment's fields and listeners and
 * then releases the base binding.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class ChangePayPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangePayPasswordFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View tvSendSmsClickView;

  private View tvOkClickView;

  public ChangePayPasswordFragment_ViewBinding(final ChangePayPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id; the one view
    // is both stored as a field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'btnClickListener'");
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    tvSendSmsClickView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the view on so
    // btnClickListener can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    target.et_new_pw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'et_new_pw'", EditText.class);
    target.et_new_pw_ag = Utils.findRequiredViewAsType(source, R.id.et_new_pw_ag, "field 'et_new_pw_ag'", EditText.class);
    // The confirm view gets only a click handler; no field on the fragment holds it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'btnClickListener'");
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePayPasswordFragment target = this.target;
    // A second unbind call fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_send_sms = null;
    target.et_sms = null;
    target.et_new_pw = null;
    target.et_new_pw_ag = null;

    tvSendSmsClickView.setOnClickListener(null);
    tvSendSmsClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;

    // The base binding is released last, after this subclass has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
