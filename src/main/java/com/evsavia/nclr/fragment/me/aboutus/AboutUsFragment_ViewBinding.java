/*
 * Connects AboutUsFragment to its layout. The constructor finds the version TextView and three
 * menu rows in source, assigns the field and routes row clicks to btnClickListener, and unbind
 * reverses this and may run only once.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class AboutUsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutUsFragment target;

  private View llGsView;

  private View llXyView;

  private View llYszeView;

  /**
   * super(target, source) runs first so the base bindings exist before these. A missing id makes
   * findRequiredView fail with an exception that names the field or method.
   */
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    llGsView = Utils.findRequiredView(source, R.id.ll_gs, "method 'btnClickListener'");
    // DebouncingOnClickListener drops a click that follows too closely after another, so a double
    // tap opens the target screen once.
    llGsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    llXyView = Utils.findRequiredView(source, R.id.ll_xy, "method 'btnClickListener'");
    llXyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    llYszeView = Utils.findRequiredView(source, R.id.ll_ysze, "method 'btnClickListener'");
    llYszeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
  }

  /**
   * Detaches every listener and nulls every reference. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    llGsView.setOnClickListener(null);
    llGsView = null;
    llXyView.setOnClickListener(null);
    llXyView = null;
    llYszeView.setOnClickListener(null);
    llYszeView = null;

    super.unbind();
  }
}
