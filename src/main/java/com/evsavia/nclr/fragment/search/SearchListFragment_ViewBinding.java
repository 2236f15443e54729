/*
 * Binds a SearchListFragment's views from a source view into its fields, and routes clicks on
 * three views to the fragment's btnClickListener; unbind undoes all of it. The superclass binding
 * runs first in the constructor and last in unbind, so the base-list views are bound before this
 * class's own views and cleared after them. The target and the three clickable views are kept so
 * unbind can null the fields and detach the listeners, and unbind may run only once.
 */
package com.evsavia.nclr.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment_ViewBinding;

public class SearchListFragment_ViewBinding extends MVPBaseListFragment_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SearchListFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewSearchBtn;

  private View viewImgX;

  private View viewImgBack;

  public SearchListFragment_ViewBinding(final SearchListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, so the layout and the field types must match.
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.id_search_input, "field 'mSearchInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_search_btn, "field 'mSearchButton' and method 'btnClickListener'");
    target.mSearchButton = Utils.castView(view, R.id.id_search_btn, "field 'mSearchButton'", TextView.class);
    viewSearchBtn = view;
    // Debouncing drops repeated clicks that arrive in quick succession, so a double tap calls
    // btnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so the fragment must tell them apart by
        // the view passed in.
        target.btnClickListener(p0);
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
    target.searchHeadView = Utils.findRequiredViewAsType(source, R.id.v_search_history_head, "field 'searchHeadView'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ll_lists = Utils.findRequiredViewAsType(source, R.id.ll_lists, "field 'll_lists'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_x, "field 'img_x' and method 'btnClickListener'");
    target.img_x = Utils.castView(view, R.id.img_x, "field 'img_x'", ImageView.class);
    viewImgX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // This view has only a click binding and no fragment field, so viewImgBack is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.img_bcak, "method 'btnClickListener'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInput = null;
    target.mSearchButton = null;
    target.rvSearchHistory = null;
    target.rvSearchHot = null;
    target.searchHeadView = null;
    target.llSearch = null;
    target.ll_lists = null;
    target.tab = null;
    target.img_x = null;

    // Removing the listeners drops the anonymous listeners that capture target, so detached views
    // no longer reach the fragment.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewImgX.setOnClickListener(null);
    viewImgX = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    super.unbind();
  }
}
