/*
 * Looks up AuthenticationFragment's two summary TextViews and three row TextViews in the root
 * view, and sends each row's clicks to its btnClickListener through a debouncing listener. unbind
 * reverses this once: it nulls the fragment's five fields, detaches the three listeners, then
 * calls the parent unbind.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class AuthenticationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthenticationFragment target;

  /**
   * Kept so unbind can remove the listeners; each anonymous listener holds the final target, so
   * leaving them attached keeps the fragment reachable from its views.
   */
  private View tvSmView;
  private View tvQyView;
  private View tvJnView;

  public AuthenticationFragment_ViewBinding(final AuthenticationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_wrz_count = Utils.findRequiredViewAsType(source, R.id.tv_wrz_count, "field 'tv_wrz_count'", TextView.class);
    target.tv_wrz_count1 = Utils.findRequiredViewAsType(source, R.id.tv_wrz_count1, "field 'tv_wrz_count1'", TextView.class);
    View view;
    // One lookup fills the field and attaches the click handler; findRequiredView throws if the id
    // is absent, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sm, "field 'tv_sm' and method 'btnClickListener'");
    target.tv_sm = Utils.castView(view, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    tvSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qy, "field 'tv_qy' and method 'btnClickListener'");
    target.tv_qy = Utils.castView(view, R.id.tv_qy, "field 'tv_qy'", TextView.class);
    tvQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jn, "field 'tv_jn' and method 'btnClickListener'");
    target.tv_jn = Utils.castView(view, R.id.tv_jn, "field 'tv_jn'", TextView.class);
    tvJnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wrz_count = null;
    target.tv_wrz_count1 = null;
    target.tv_sm = null;
    target.tv_qy = null;
    target.tv_jn = null;

    // Listeners are removed after the fields are cleared, and the parent unbind runs last.
    tvSmView.setOnClickListener(null);
    tvSmView = null;
    tvQyView.setOnClickListener(null);
    tvQyView = null;
    tvJnView.setOnClickListener(null);
    tvJnView = null;

    super.unbind();
  }
}
