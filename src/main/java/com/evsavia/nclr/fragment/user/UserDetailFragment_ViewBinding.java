/*
 * Binds the views of a user detail layout into the fields of a UserDetailFragment, and sends
 * clicks on the save text and the head image to the fragment's btnClickListener. The constructor
 * first sets up the base binding. It then finds each view by resource id inside the given source
 * view and keeps the two clickable views, so that their listeners can be removed later. unbind
 * releases everything in reverse: this class's fields and listeners first, then the base class's.
 * It may run only once for each binding.
 */
package com.evsavia.nclr.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class UserDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment only until unbind; null after that means the binding has been cleared.
   */
  private UserDetailFragment target;

  /**
   * Kept here because unbind detaches this view's click listener after the fragment's own field
   * has already been set to null.
   */
  private View view7f090380;

  private View view7f090130;

  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails if the id is missing from source or the view has a different
    // class; the quoted string names the field in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tab'", TabLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    View view;

    // Found as a plain View first, so the same reference can be cast into the field and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'btnClickListener'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f090380 = view;
    // The debouncing listener ignores a second click that arrives while an earlier one is still
    // being debounced, so rapid taps on save reach btnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.img_top_bg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'img_top_bg'", ImageView.class);

    // Both clickable views share btnClickListener, which receives the clicked view and can branch
    // on its id.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'btnClickListener'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });

    target.ll_vips = Utils.findRequiredViewAsType(source, R.id.ll_vips, "field 'll_vips'", LinearLayout.class);
    target.tv_vips = Utils.findRequiredViewAsType(source, R.id.tv_vips, "field 'tv_vips'", TextView.class);
    target.img_bq_q = Utils.findRequiredViewAsType(source, R.id.img_bq_q, "field 'img_bq_q'", ImageView.class);
    target.img_bq_s = Utils.findRequiredViewAsType(source, R.id.img_bq_s, "field 'img_bq_s'", ImageView.class);
    target.img_bq_j = Utils.findRequiredViewAsType(source, R.id.img_bq_j, "field 'img_bq_j'", ImageView.class);
    target.tv_bq_pt = Utils.findRequiredViewAsType(source, R.id.tv_bq_pt, "field 'tv_bq_pt'", TextView.class);
    target.tv_bq_my = Utils.findRequiredViewAsType(source, R.id.tv_bq_my, "field 'tv_bq_my'", TextView.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    target.et_qianming = Utils.findRequiredViewAsType(source, R.id.et_qianming, "field 'et_qianming'", EditText.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before any other work, so a second unbind
    // call reaches the throw instead of clearing things twice.
    UserDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.tv_name = null;
    target.et_name = null;
    target.ll_vips = null;
    target.tv_vips = null;
    target.img_bq_q = null;
    target.img_bq_s = null;
    target.img_bq_j = null;
    target.tv_save = null;
    target.img_top_bg = null;
    target.img_head = null;
    target.tv_bq_pt = null;
    target.tv_bq_my = null;
    target.tv_qianming = null;
    target.et_qianming = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, from the
    // views.
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;

    // The base class's bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
