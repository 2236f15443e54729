/*
 * Attaches MyNeedsFragment's tab strip and pager from the inflated view by id, after the base
 * binding has done its part, and clears them again on unbind. findRequiredViewAsType throws if
 * either view is missing or has another type.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

public class MyNeedsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyNeedsFragment target;

  @UiThread
  public MyNeedsFragment_ViewBinding(MyNeedsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyNeedsFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
