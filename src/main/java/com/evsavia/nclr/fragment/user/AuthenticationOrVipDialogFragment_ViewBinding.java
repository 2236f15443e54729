/*
 * Binds the two option texts and the close image of AuthenticationOrVipDialogFragment from the
 * source view, and throws if any id is missing or has another type; unbind nulls them and may run
 * only once.
 */
package com.evsavia.nclr.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class AuthenticationOrVipDialogFragment_ViewBinding implements Unbinder {
  private AuthenticationOrVipDialogFragment target;

  @UiThread
  public AuthenticationOrVipDialogFragment_ViewBinding(AuthenticationOrVipDialogFragment target,
      View source) {
    this.target = target;

    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationOrVipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.tv_sm = null;
    target.tv_vip = null;
    target.img_close = null;
  }
}
