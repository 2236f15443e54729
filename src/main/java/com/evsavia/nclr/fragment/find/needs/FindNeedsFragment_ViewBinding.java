/*
 * Connects a FindNeedsFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the fragment. It also attaches a debouncing
 * click listener to the six filter bars, which forwards to btnClickListener. A missing or wrongly
 * typed view fails at bind time with a message naming the field. The six clickable views are kept
 * here so unbind can detach their listeners; unbind clears every fragment field it set and may be
 * called only once.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment_ViewBinding;

public class FindNeedsFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
  /**
   * Held only until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private FindNeedsFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields have been cleared.
   */
  private View addressView;
  private View lxView;
  private View lyView;
  private View timeView;
  private View ysView;
  private View endView;

  public FindNeedsFragment_ViewBinding(final FindNeedsFragment target, View source) {
    // The parent binding runs first and binds what the base list fragment needs, before this
    // fragment's own views.
    super(target, source);
    this.target = target;

    View view;
    // The description string is used in the exception message when the id is missing from source
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'btnClickListener'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    addressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open two
    // dialogs or flip a sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // Views without a listener are looked up and cast in one step.
    target.id_addeess_hint = Utils.findRequiredViewAsType(source, R.id.id_addeess_hint, "field 'id_addeess_hint'", TextView.class);
    target.img_address_selete = Utils.findRequiredViewAsType(source, R.id.img_address_selete, "field 'img_address_selete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lx, "field 'll_lx' and method 'btnClickListener'");
    target.ll_lx = Utils.castView(view, R.id.ll_lx, "field 'll_lx'", LinearLayout.class);
    lxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.id_lx_hint = Utils.findRequiredViewAsType(source, R.id.id_lx_hint, "field 'id_lx_hint'", TextView.class);
    target.img_lx_selete = Utils.findRequiredViewAsType(source, R.id.img_lx_selete, "field 'img_lx_selete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ly, "field 'll_ly' and method 'btnClickListener'");
    target.ll_ly = Utils.castView(view, R.id.ll_ly, "field 'll_ly'", LinearLayout.class);
    lyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.id_ly_hint = Utils.findRequiredViewAsType(source, R.id.id_ly_hint, "field 'id_ly_hint'", TextView.class);
    target.img_lys_selete = Utils.findRequiredViewAsType(source, R.id.img_lys_selete, "field 'img_lys_selete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'btnClickListener'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.id_time_hint = Utils.findRequiredViewAsType(source, R.id.id_time_hint, "field 'id_time_hint'", TextView.class);
    target.img_time_selete_1 = Utils.findRequiredViewAsType(source, R.id.img_time_selete_1, "field 'img_time_selete_1'", ImageView.class);
    target.img_time_selete_2 = Utils.findRequiredViewAsType(source, R.id.img_time_selete_2, "field 'img_time_selete_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ys, "field 'll_ys' and method 'btnClickListener'");
    target.ll_ys = Utils.castView(view, R.id.ll_ys, "field 'll_ys'", LinearLayout.class);
    ysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.id_ys_hint = Utils.findRequiredViewAsType(source, R.id.id_ys_hint, "field 'id_ys_hint'", TextView.class);
    target.img_ys_selete_1 = Utils.findRequiredViewAsType(source, R.id.img_ys_selete_1, "field 'img_ys_selete_1'", ImageView.class);
    target.img_ys_selete_2 = Utils.findRequiredViewAsType(source, R.id.img_ys_selete_2, "field 'img_ys_selete_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'btnClickListener'");
    target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
  }

  @Override
  public void unbind() {
    FindNeedsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_address = null;
    target.id_addeess_hint = null;
    target.img_address_selete = null;
    target.ll_lx = null;
    target.id_lx_hint = null;
    target.img_lx_selete = null;
    target.ll_ly = null;
    target.id_ly_hint = null;
    target.img_lys_selete = null;
    target.ll_time = null;
    target.id_time_hint = null;
    target.img_time_selete_1 = null;
    target.img_time_selete_2 = null;
    target.ll_ys = null;
    target.id_ys_hint = null;
    target.img_ys_selete_1 = null;
    target.img_ys_selete_2 = null;
    target.ll_end = null;
    target.tv_end = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // fragment.
    addressView.setOnClickListener(null);
    addressView = null;
    lxView.setOnClickListener(null);
    lxView = null;
    lyView.setOnClickListener(null);
    lyView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    ysView.setOnClickListener(null);
    ysView = null;
    endView.setOnClickListener(null);
    endView = null;

    // The parent binding is released last, after this fragment's own views.
    super.unbind();
  }
}
