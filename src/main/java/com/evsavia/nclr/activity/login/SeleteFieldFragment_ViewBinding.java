/*
 * Connects SeleteFieldFragment's views from a root view: the two RecyclerViews and two TextViews
 * are looked up by id and stored in the fragment's fields, and both TextViews send clicks to
 * btnClickListener. unbind reverses this by clearing the fields and both click listeners before
 * calling the superclass unbind, and a second unbind throws IllegalStateException.
 */
package com.evsavia.nclr.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class SeleteFieldFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SeleteFieldFragment target;

  /**
   * The cancel view is held here so unbind can remove its click listener; view7f09036e does the
   * same for the OK view.
   */
  private View view7f09030c;

  private View view7f09036e;

  @UiThread
  public SeleteFieldFragment_ViewBinding(final SeleteFieldFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception naming the field when the id is absent from
    // source.
    target.recycler_view_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recycler_view_1'", RecyclerView.class);
    target.recycler_view_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recycler_view_2'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f09030c = view;
    // The debouncing listener keeps a rapid double tap from running btnClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SeleteFieldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.recycler_view_1 = null;
    target.recycler_view_2 = null;
    target.tv_cancel = null;
    target.tv_ok = null;

    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;

    super.unbind();
  }
}
