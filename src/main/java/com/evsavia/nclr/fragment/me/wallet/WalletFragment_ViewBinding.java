/*
 * Binds the wallet screen's views on top of BaseFragment_ViewBinding. The super constructor runs
 * first. Then the three header TextViews, the toolbar's right text, the tab layout and the
 * ViewPager are looked up by id and assigned to WalletFragment's fields. unbind nulls those fields
 * and then calls the base unbind, and it throws if called a second time.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

public class WalletFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletFragment target;

  @UiThread
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_ye_count = Utils.findRequiredViewAsType(source, R.id.tv_ye_count, "field 'tv_ye_count'", TextView.class);
    target.tv_zsr_count = Utils.findRequiredViewAsType(source, R.id.tv_zsr_count, "field 'tv_zsr_count'", TextView.class);
    target.tv_tx_count = Utils.findRequiredViewAsType(source, R.id.tv_tx_count, "field 'tv_tx_count'", TextView.class);
    target.toolbar_right_text = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbar_right_text'", TextView.class);
    // Field names and layout ids differ here: mTabLayout comes from tl_tab and mViewPager from
    // viewPager.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ye_count = null;
    target.tv_zsr_count = null;
    target.tv_tx_count = null;
    target.toolbar_right_text = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
