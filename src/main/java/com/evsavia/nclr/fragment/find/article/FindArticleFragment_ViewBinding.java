/*
 * Connects FindArticleFragment's view fields and click handling to an inflated layout through
 * Butter Knife's lookup helpers, and undoes both in unbind. The constructor finds each required
 * view by id and stores it in the fragment. It sends clicks on the five filter bars and the send
 * button to btnClickListener, which chooses its action by view id. unbind clears the fields and
 * listeners in reverse and can run only once per binding.
 */
package com.evsavia.nclr.fragment.find.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment_ViewBinding;

public class FindArticleFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
  private FindArticleFragment target;

  /**
   * Holds each clicked view so unbind can remove its listener; img_send_wz has no field on the
   * fragment, so this is its only reference.
   */
  private View lxClickView;
  private View lyClickView;
  private View timeClickView;
  private View ysClickView;
  private View endClickView;
  private View sendClickView;

  public FindArticleFragment_ViewBinding(final FindArticleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_lx, "field 'll_lx' and method 'btnClickListener'");
    target.ll_lx = Utils.castView(view, R.id.ll_lx, "field 'll_lx'", LinearLayout.class);
    lxClickView = view;
    // The debouncing listener ignores a click that comes right after another debounced click, so a
    // fast double tap makes a single call to btnClickListener.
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
    lyClickView = view;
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
    timeClickView = view;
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
    ysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.id_ys_hint = Utils.findRequiredViewAsType(source, R.id.id_ys_hint, "field 'id_ys_hint'", TextView.class);
    target.img_ys_selete = Utils.findRequiredViewAsType(source, R.id.img_ys_selete, "field 'img_ys_selete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'btnClickListener'");
    target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    endClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // Only a click handler is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.img_send_wz, "method 'btnClickListener'");
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindArticleFragment target = this.target;
    // A second unbind on the same binding fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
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
    target.img_ys_selete = null;
    target.ll_end = null;
    target.tv_end = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // views are released.
    lxClickView.setOnClickListener(null);
    lxClickView = null;
    lyClickView.setOnClickListener(null);
    lyClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    ysClickView.setOnClickListener(null);
    ysClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
