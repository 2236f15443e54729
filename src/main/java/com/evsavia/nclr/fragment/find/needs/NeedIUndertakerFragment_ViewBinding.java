/*
 * Connects the fragment's annotated fields to views found in the inflated layout and sends clicks
 * on six of them to btnClickListener. The constructor does the lookups, and unbind undoes them.
 * References to the six clickable views are kept so unbind can remove their listeners. The lookup
 * helpers throw if a required id is missing from the source view or has the wrong type, so the
 * layout must contain every bound id.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class NeedIUndertakerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind and set to null there; null means the bindings were already cleared.
   */
  private NeedIUndertakerFragment target;

  /**
   * Each of these six fields keeps one clickable view so unbind can clear its listener.
   */
  private View view7f090224;

  private View view7f090384;

  private View view7f09034e;

  private View view7f090350;

  private View view7f09034f;

  private View view7f09034d;

  public NeedIUndertakerFragment_ViewBinding(final NeedIUndertakerFragment target, View source) {
    // The base class binds its own fields first.
    super(target, source);
    this.target = target;

    // Finds the view by id and casts it to the field type in one step; the description string only
    // appears in the exception thrown when the lookup fails.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // Clickable views follow a pattern: find, cast, store in a field, then attach a listener that
    // forwards to btnClickListener.
    View view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'btnClickListener'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    view7f090224 = view;
    // DebouncingOnClickListener drops a click that comes before the re-enable posted by the
    // previous click has run, which stops rapid double taps from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // The view with id tv_bh fills the field called name.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_bh, "field 'name'", TextView.class);
    target.tv_scly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tv_scly'", TextView.class);
    target.tv_cjsm = Utils.findRequiredViewAsType(source, R.id.tv_cjsm, "field 'tv_cjsm'", TextView.class);
    target.tv_mima = Utils.findRequiredViewAsType(source, R.id.tv_mima, "field 'tv_mima'", TextView.class);
    target.recycler_view_fl = Utils.findRequiredViewAsType(source, R.id.recycler_view_fl, "field 'recycler_view_fl'", RecyclerView.class);
    target.recycler_view_cy = Utils.findRequiredViewAsType(source, R.id.recycler_view_cy, "field 'recycler_view_cy'", RecyclerView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // view_view is stored as a plain View, so no cast is needed.
    target.view_view = Utils.findRequiredView(source, R.id.view_view, "field 'view_view'");
    target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'btnClickListener'");
    target.tv_send_message = Utils.castView(view2, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    view7f090384 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.tv_join_out, "field 'tv_join_out' and method 'btnClickListener'");
    target.tv_join_out = Utils.castView(view3, R.id.tv_join_out, "field 'tv_join_out'", TextView.class);
    view7f090350 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.tv_join2, "field 'tv_join2' and method 'btnClickListener'");
    target.tv_join2 = Utils.castView(view4, R.id.tv_join2, "field 'tv_join2'", TextView.class);
    view7f09034f = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.tv_join1, "field 'tv_join1' and method 'btnClickListener'");
    target.tv_join1 = Utils.castView(view5, R.id.tv_join1, "field 'tv_join1'", TextView.class);
    view7f09034e = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'btnClickListener'");
    target.tv_join = Utils.castView(view6, R.id.tv_join, "field 'tv_join'", TextView.class);
    view7f09034d = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // The remaining views are bound for display only and get no listeners.
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_xqsm = Utils.findRequiredViewAsType(source, R.id.tv_xqsm, "field 'tv_xqsm'", TextView.class);
    target.recycler_view_yr = Utils.findRequiredViewAsType(source, R.id.recycler_view_yr, "field 'recycler_view_yr'", RecyclerView.class);
    target.tv_lxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tv_lxr'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.recycler_jons = Utils.findRequiredViewAsType(source, R.id.recycler_jons, "field 'recycler_jons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first because it is set to null in the next steps.
    NeedIUndertakerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding views after the layout is gone.
    target.scroll_view = null;
    target.photo = null;
    target.name = null;
    target.tv_scly = null;
    target.tv_cjsm = null;
    target.tv_mima = null;
    target.recycler_view_fl = null;
    target.recycler_view_cy = null;
    target.recycler_view = null;
    target.view_view = null;
    target.ll_tabs = null;
    target.tv_send_message = null;
    target.tv_join_out = null;
    target.tv_join2 = null;
    target.tv_join1 = null;
    target.tv_join = null;
    target.ll_more = null;
    target.tv_xqsm = null;
    target.recycler_view_yr = null;
    target.tv_lxr = null;
    target.tv_phone = null;
    target.recycler_jons = null;

    // The anonymous listeners capture target, so removing them stops detached views from keeping
    // the fragment reachable.
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f09034d.setOnClickListener(null);
    view7f09034d = null;

    // The base class clears its own bindings last, after this class has finished with its fields.
    super.unbind();
  }
}
