/*
 * Attaches the views of an inflated fragment_application_for_undertaking layout to an
 * ApplicationForUndertakingFragment, after the base class binds the shared fragment views. Five
 * views go into fields. The clickable row ll_scly and the two buttons each get a
 * DebouncingOnClickListener that calls the fragment's btnClickListener with the tapped view. Those
 * three views are also kept here, so unbind() can clear the fragment's fields, remove the click
 * listeners and then hand over to the base class.
 */
package com.evsavia.nclr.fragment.find.needs.instructions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * Binds the views and click handlers of ApplicationForUndertakingFragment (layout
 * fragment_application_for_undertaking). The field row and both buttons route to btnClickListener.
 */
public class ApplicationForUndertakingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ApplicationForUndertakingFragment target;

  /**
   * Held only so unbind() can remove the listeners; ll_scly itself has no field in the fragment.
   */
  private View llSclyView;
  private View tvCancelView;
  private View tvOkView;

  public ApplicationForUndertakingFragment_ViewBinding(final ApplicationForUndertakingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup here is required, so Butter Knife throws at bind time if the layout lacks any
    // of these ids.
    view = Utils.findRequiredView(source, R.id.ll_scly, "method 'btnClickListener'");
    llSclyView = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the main thread
    // has handled the first, so a double tap cannot run btnClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    target.tv_scly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tv_scly'", TextView.class);
    target.tv_cjfs = Utils.findRequiredViewAsType(source, R.id.tv_cjfs, "field 'tv_cjfs'", TextView.class);
    target.et_cjsm = Utils.findRequiredViewAsType(source, R.id.et_cjsm, "field 'et_cjsm'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // One lookup serves as both field and click source. castView throws if tv_cancel is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplicationForUndertakingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_scly = null;
    target.tv_cjfs = null;
    target.et_cjsm = null;
    target.recycler_view = null;
    target.tv_cancel = null;
    target.tv_ok = null;

    // Removing the listeners drops their references to the fragment, so the views no longer reach
    // the cleared target.
    llSclyView.setOnClickListener(null);
    llSclyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // Called last so the base binding clears the shared views after this level.
    super.unbind();
  }
}
