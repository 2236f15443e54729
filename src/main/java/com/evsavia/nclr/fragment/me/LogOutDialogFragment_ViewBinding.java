/*
 * Binds the three layout views of LogOutDialogFragment by id into its package-private fields, and
 * unbind nulls them again.
 */
package com.evsavia.nclr.fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class LogOutDialogFragment_ViewBinding implements Unbinder {
  private LogOutDialogFragment target;

  public LogOutDialogFragment_ViewBinding(LogOutDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ll_lay_bg_s = Utils.findRequiredViewAsType(source, R.id.ll_lay_bg_s, "field 'll_lay_bg_s'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    LogOutDialogFragment target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_lay_bg_s = null;
    target.tv_cancel = null;
    target.tv_ok = null;
  }
}
