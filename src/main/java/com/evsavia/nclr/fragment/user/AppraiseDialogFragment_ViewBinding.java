/*
 * Binds the AppraiseDialogFragment's input, titles, three rating bars, buttons and label views
 * from the given source view into its fields, and unbind nulls them all. The fragment's
 * initEventAndData uses these fields, so they must be bound before it runs, and the third rating
 * bar must be an AndRatingBar in the layout.
 */
package com.evsavia.nclr.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

import per.wsj.library.AndRatingBar;

public class AppraiseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which makes a second unbind throw.
   */
  private AppraiseDialogFragment target;

  @UiThread
  public AppraiseDialogFragment_ViewBinding(AppraiseDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_tt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tv_tt'", TextView.class);
    target.tv_tt1 = Utils.findRequiredViewAsType(source, R.id.tv_tt1, "field 'tv_tt1'", TextView.class);
    target.ormosia_fb_ratingbar1 = Utils.findRequiredViewAsType(source, R.id.ormosia_fb_ratingbar1, "field 'ormosia_fb_ratingbar1'", RatingBar.class);
    target.ormosia_fb_ratingbar2 = Utils.findRequiredViewAsType(source, R.id.ormosia_fb_ratingbar2, "field 'ormosia_fb_ratingbar2'", RatingBar.class);
    target.ormosia_fb_ratingbar3 = Utils.findRequiredViewAsType(source, R.id.ormosia_fb_ratingbar3, "field 'ormosia_fb_ratingbar3'", AndRatingBar.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields lets the null check on tv_ok in the fragment's doFinally skip a view
    // that is gone.
    this.target = null;

    target.et_input = null;
    target.tv_tt = null;
    target.tv_tt1 = null;
    target.ormosia_fb_ratingbar1 = null;
    target.ormosia_fb_ratingbar2 = null;
    target.ormosia_fb_ratingbar3 = null;
    target.tv_cancel = null;
    target.tv_ok = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
  }
}
