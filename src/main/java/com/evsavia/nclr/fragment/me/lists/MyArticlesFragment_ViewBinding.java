/*
 * Runs the base class binding, then looks up the tab strip, pager, search box and clear icon by id
 * and stores them in MyArticlesFragment's fields. unbind clears these fields before calling the
 * base unbind. A second unbind throws IllegalStateException, because target is already null by
 * then.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

public class MyArticlesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyArticlesFragment target;

  @UiThread
  public MyArticlesFragment_ViewBinding(MyArticlesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has a different
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.id_search_input, "field 'mSearchInput'", EditText.class);
    target.img_clean = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'img_clean'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyArticlesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSearchInput = null;
    target.img_clean = null;

    super.unbind();
  }
}
