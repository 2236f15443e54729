/*
 * Binds the nine views that WithdrawalFragment reads into its package-private fields and nulls
 * them on unbind. The base binding runs first when binding and last when unbinding, after the
 * fields are cleared.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class WithdrawalFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WithdrawalFragment target;

  public WithdrawalFragment_ViewBinding(WithdrawalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required, so construction throws if the layout lacks one of these ids or
    // holds a view of another type there.
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_bd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.tv_txfs = Utils.findRequiredViewAsType(source, R.id.tv_txfs, "field 'tv_txfs'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_sxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tv_sxf'", TextView.class);
    target.img_zfb_yes = Utils.findRequiredViewAsType(source, R.id.img_zfb_yes, "field 'img_zfb_yes'", ImageView.class);
    target.img_wx_yes = Utils.findRequiredViewAsType(source, R.id.img_wx_yes, "field 'img_wx_yes'", ImageView.class);
  }

  @Override
  public void unbind() {
    WithdrawalFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_count = null;
    target.tv_bd = null;
    target.ll_wx = null;
    target.ll_zfb = null;
    target.tv_txfs = null;
    target.tv_ok = null;
    target.tv_sxf = null;
    target.img_zfb_yes = null;
    target.img_wx_yes = null;

    super.unbind();
  }
}
