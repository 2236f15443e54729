/*
 * Connects FindFieldDialogFragment's eight view fields to the views with matching ids inside the
 * inflated source view, and clears them again on unbind. Each id is looked up with
 * Utils.findRequiredViewAsType, except view_null, which uses findRequiredView and stays a plain
 * View. The description string names the field in the error raised when a required view cannot be
 * bound.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;

public class FindFieldDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it becomes null after unbind, which marks this binding as
   * used up.
   */
  private FindFieldDialogFragment target;

  public FindFieldDialogFragment_ViewBinding(FindFieldDialogFragment target, View source) {
    this.target = target;

    target.recycler_view_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recycler_view_1'", RecyclerView.class);
    target.recycler_view_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recycler_view_2'", RecyclerView.class);
    target.recycler_view_3 = Utils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'recycler_view_3'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.view_null = Utils.findRequiredView(source, R.id.view_null, "field 'view_null'");
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    // The tab_top id is bound to the field named tab, the only field whose name differs from its
    // id.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FindFieldDialogFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the bound views.
    target.recycler_view_1 = null;
    target.recycler_view_2 = null;
    target.recycler_view_3 = null;
    target.tv_cancel = null;
    target.tv_ok = null;
    target.view_null = null;
    target.top_layout = null;
    target.tab = null;
  }
}
