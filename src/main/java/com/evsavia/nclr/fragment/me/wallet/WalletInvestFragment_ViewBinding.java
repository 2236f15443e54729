/*
 * ButterKnife binding for WalletInvestFragment: the constructor finds each @BindView view by id in
 * the inflated layout and assigns it to the fragment field, failing at once if a view is missing
 * or of the wrong type. unbind nulls those fields and then lets the base binding release its own.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class WalletInvestFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletInvestFragment target;

  public WalletInvestFragment_ViewBinding(WalletInvestFragment target, View source) {
    super(target, source);

    this.target = target;

    target.img_zfb_yes = Utils.findRequiredViewAsType(source, R.id.img_zfb_yes, "field 'img_zfb_yes'", ImageView.class);
    target.img_wx_yes = Utils.findRequiredViewAsType(source, R.id.img_wx_yes, "field 'img_wx_yes'", ImageView.class);
    target.toolbar_right_text = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbar_right_text'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletInvestFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_zfb_yes = null;
    target.img_wx_yes = null;
    target.toolbar_right_text = null;
    target.tv_ok = null;
    target.recycler_view = null;

    super.unbind();
  }
}
