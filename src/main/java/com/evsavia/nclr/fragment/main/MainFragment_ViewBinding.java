package com.evsavia.nclr.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Binds MainFragment (layout fragment_main); the five bottom tabs route to btnClickListener
 * (the message tab through its container ll_tab_message, which also holds the badge).
 */
public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFragment target;

  private View tvTabHomeView;

  private View tvTabFindView;

  private View tvTabPublishView;

  private View llTabMessageView;

  private View tvTabMeView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tv_tab_home' and method 'btnClickListener'");
    target.tv_tab_home = Utils.castView(view, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
    tvTabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_find, "field 'tv_tab_find' and method 'btnClickListener'");
    target.tv_tab_find = Utils.castView(view, R.id.tv_tab_find, "field 'tv_tab_find'", TextView.class);
    tvTabFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_publish, "field 'tv_tab_publish' and method 'btnClickListener'");
    target.tv_tab_publish = Utils.castView(view, R.id.tv_tab_publish, "field 'tv_tab_publish'", TextView.class);
    tvTabPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_message, "method 'btnClickListener'");
    llTabMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_tab_message = Utils.findRequiredViewAsType(source, R.id.tv_tab_message, "field 'tv_tab_message'", TextView.class);
    target.tv_tab_message_badge = Utils.findRequiredViewAsType(source, R.id.tv_tab_message_badge, "field 'tv_tab_message_badge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'tv_tab_me' and method 'btnClickListener'");
    target.tv_tab_me = Utils.castView(view, R.id.tv_tab_me, "field 'tv_tab_me'", TextView.class);
    tvTabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab_home = null;
    target.tv_tab_find = null;
    target.tv_tab_publish = null;
    target.tv_tab_message = null;
    target.tv_tab_message_badge = null;
    target.tv_tab_me = null;

    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabFindView.setOnClickListener(null);
    tvTabFindView = null;
    tvTabPublishView.setOnClickListener(null);
    tvTabPublishView = null;
    llTabMessageView.setOnClickListener(null);
    llTabMessageView = null;
    tvTabMeView.setOnClickListener(null);
    tvTabMeView = null;

    super.unbind();
  }
}
