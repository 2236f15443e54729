/*
 * Binds the fragment's action views (speak, delete, like, like count and finish button) from the
 * layout onto the fragment's fields, using ButterKnife's Utils lookups, which fail when a required
 * view is missing. Clicks on speak, delete, like and finish all go through debouncing listeners to
 * btnClickListener, which tells them apart by view id. unbind reverses this: it clears the
 * fragment's fields and each listener, and a second call throws.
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

public class FindArticleDetailFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
  private FindArticleDetailFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View view7f09029a;

  private View view7f0901ed;

  private View view7f09029b;

  private View view7f09012c;

  public FindArticleDetailFragment_ViewBinding(final FindArticleDetailFragment target,
      View source) {
    // Lets the base class bind its own fields before this class's views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_speak, "field 'll_speak' and method 'btnClickListener'");
    target.ll_speak = Utils.castView(view, R.id.ll_speak, "field 'll_speak'", LinearLayout.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'btnClickListener'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_z, "field 'img_z' and method 'btnClickListener'");
    target.img_z = Utils.castView(view, R.id.img_z, "field 'img_z'", ImageView.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_z_count = Utils.findRequiredViewAsType(source, R.id.tv_z_count, "field 'tv_z_count'", TextView.class);
    // The finish button has no field on the fragment; only its click is routed.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'btnClickListener'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindArticleDetailFragment target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_speak = null;
    target.img_delete = null;
    target.img_z = null;
    target.tv_z_count = null;

    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;

    super.unbind();
  }
}
