/*
 * Connects MarketUserListFragment's fields and click handler to views in its layout through
 * ButterKnife. The constructor looks up each required view and casts it into the matching field.
 * For img_x, img_bcak and tv_search it also installs a debouncing listener that forwards to
 * btnClickListener. unbind undoes this, then lets the superclass unbind.
 */
package com.evsavia.nclr.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment_ViewBinding;

public class MarketUserListFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
  private MarketUserListFragment target;

  private View viewImgX;

  private View viewImgBcak;

  private View viewTvSearch;

  @UiThread
  public MarketUserListFragment_ViewBinding(final MarketUserListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses the description text in its message.
    // The same view is kept in viewImgX so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_x, "field 'img_x' and method 'btnClickListener'");
    target.img_x = Utils.castView(view, R.id.img_x, "field 'img_x'", ImageView.class);
    viewImgX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bcak, "field 'img_bcak' and method 'btnClickListener'");
    target.img_bcak = Utils.castView(view, R.id.img_bcak, "field 'img_bcak'", ImageView.class);
    viewImgBcak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // The search box gets no click listener, so it is only looked up and cast.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'btnClickListener'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketUserListFragment target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_x = null;
    target.img_bcak = null;
    target.et_search = null;
    target.tv_search = null;

    viewImgX.setOnClickListener(null);
    viewImgX = null;
    viewImgBcak.setOnClickListener(null);
    viewImgBcak = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    // The superclass unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
