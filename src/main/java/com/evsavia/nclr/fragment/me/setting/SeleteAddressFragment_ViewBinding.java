/*
 * Binds the address-selection screen's two lists and its cancel and confirm views to fields on a
 * SeleteAddressFragment. The constructor looks up each required view and stores it in the matching
 * fragment field. It gives cancel and confirm a debouncing listener that forwards to
 * btnClickListener. unbind, allowed only once, nulls those fields, removes the two listeners and
 * then releases the base binding.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class SeleteAddressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SeleteAddressFragment target;

  /**
   * Kept so unbind can remove the listener from the view it was set on.
   */
  private View tvCancelClickView;

  private View tvOkClickView;

  public SeleteAddressFragment_ViewBinding(final SeleteAddressFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recycler_view_1'", RecyclerView.class);
    target.recycler_view_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recycler_view_2'", RecyclerView.class);
    View view;
    // findRequiredView fails with this description if the id is missing; the result is cast to
    // TextView for the field and also wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelClickView = view;
    // Rapid repeat clicks are dropped before the view reaches btnClickListener, which picks the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // Confirm follows the same path as cancel, and btnClickListener tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeleteAddressFragment target = this.target;
    // Calling unbind again throws instead of working on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_1 = null;
    target.recycler_view_2 = null;
    target.tv_cancel = null;
    target.tv_ok = null;

    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;

    // The superclass is released after this class has cleared its own state.
    super.unbind();
  }
}
