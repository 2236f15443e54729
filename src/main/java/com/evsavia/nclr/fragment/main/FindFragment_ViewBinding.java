package com.evsavia.nclr.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds FindFragment (layout fragment_main_find); tv_find_search routes to btnClickListener.
 */
public class FindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FindFragment target;

  private View tvFindSearchView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_find_search = Utils.findRequiredViewAsType(source, R.id.et_find_search, "field 'et_find_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_search, "field 'tv_find_search' and method 'btnClickListener'");
    target.tv_find_search = Utils.castView(view, R.id.tv_find_search, "field 'tv_find_search'", TextView.class);
    tvFindSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tab_find = Utils.findRequiredViewAsType(source, R.id.tab_find, "field 'tab_find'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_find_search = null;
    target.tv_find_search = null;
    target.tab_find = null;

    tvFindSearchView.setOnClickListener(null);
    tvFindSearchView = null;

    super.unbind();
  }
}
