/*
 * Binds two RecyclerViews and the cancel and OK TextViews from the root view into
 * SeleteFieldsFragment's fields, and sends both text views' clicks to its btnClickListener. The
 * constructor does every lookup at once; unbind undoes them and may run only once.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class SeleteFieldsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SeleteFieldsFragment target;

  /**
   * Kept only so unbind can detach the click listeners after the fragment's own fields are
   * cleared.
   */
  private View tvCancelView;
  private View tvOkView;

  public SeleteFieldsFragment_ViewBinding(final SeleteFieldsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recycler_view_1'", RecyclerView.class);
    target.recycler_view_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recycler_view_2'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeleteFieldsFragment target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_1 = null;
    target.recycler_view_2 = null;
    target.tv_cancel = null;
    target.tv_ok = null;

    // Each anonymous listener holds the final target, so leaving it attached would keep the
    // fragment reachable from the view.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}
