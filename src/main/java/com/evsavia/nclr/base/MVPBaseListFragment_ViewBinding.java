/*
 * Puts the list-screen views of an inflated layout into the fields of an MVPBaseListFragment,
 * after the base class binds the views every fragment shares. unbind() reverses this: it clears
 * these fields first and then lets the base class clear its own.
 */
package com.evsavia.nclr.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.widget.MultiStateView;

/**
 * Binds the list views of every MVPBaseListFragment layout: recycler_view (required),
 * multi_state_view and swipe_refresh_layout (optional), on top of the base views.
 */
public class MVPBaseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MVPBaseListFragment target;

  @UiThread
  public MVPBaseListFragment_ViewBinding(MVPBaseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws when a required id is missing, so every list layout must contain
    // recycler_view. The two optional lookups leave their field null instead.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findOptionalViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVPBaseListFragment target = this.target;
    // Clearing target first makes a second unbind() fail fast instead of quietly nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multiStateView = null;
    target.swipeRefreshLayout = null;

    // Runs last so the base class clears the shared views only after this level is done;
    // @CallSuper makes subclass bindings call this in turn.
    super.unbind();
  }
}
