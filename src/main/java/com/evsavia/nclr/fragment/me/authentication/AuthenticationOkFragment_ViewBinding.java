/*
 * Binds tv_ok and tv_cancel from the layout into AuthenticationOkFragment and sends clicks on both
 * to its btnClickListener. unbind clears them and detaches the listeners; a second call throws
 * IllegalStateException.
 */
package com.evsavia.nclr.fragment.me.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class AuthenticationOkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthenticationOkFragment target;

  private View tvOkView;

  private View tvCancelView;

  public AuthenticationOkFragment_ViewBinding(final AuthenticationOkFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each view is stored in the fragment field and also kept here, so unbind can still reach it
    // after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationOkFragment target = this.target;
    // Clearing target right after this check makes any repeated unbind throw before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tv_cancel = null;

    // Listeners are removed through the retained views, because target.tv_ok and target.tv_cancel
    // are already null.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
