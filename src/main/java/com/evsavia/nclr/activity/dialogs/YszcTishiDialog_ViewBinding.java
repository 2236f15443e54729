/*
 * Connects the dialog's fields and click handling to an inflated view. The constructor looks up
 * each view by id, failing if one is missing or of the wrong type, and routes both clickable views
 * to the dialog's onClick through debouncing listeners. unbind reverses this once, and a second
 * call throws.
 */
package com.evsavia.nclr.activity.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class YszcTishiDialog_ViewBinding implements Unbinder {
  private YszcTishiDialog target;

  private View tvCloseView;
  private View tvExitView;

  public YszcTishiDialog_ViewBinding(YszcTishiDialog target, View source) {
    this.target = target;

    target.tvMainRemind = Utils.findRequiredViewAsType(source, R.id.tv_main_remind, "field 'tvMainRemind'", TextView.class);
    target.tvMainRe = Utils.findRequiredViewAsType(source, R.id.tv_main_re, "field 'tvMainRe'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_exit has no field on the dialog, so only this reference is kept, which lets unbind remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YszcTishiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvMainRemind = null;
    target.tvMainRe = null;
    target.tvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
