/*
 * Wires the finish form's views by id into the fragment's fields and sends clicks on OK and Cancel
 * to btnClickListener through debouncing listeners. The grid field is filled from the view with id
 * recycler_view_img. unbind clears those fields and listeners, then calls the base unbind. A
 * second unbind throws because target is already null.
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

public class ApplicationForFinishFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ApplicationForFinishFragment target;

  private View tvOkView;
  private View tvCancelView;

  public ApplicationForFinishFragment_ViewBinding(ApplicationForFinishFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails loudly if the layout lacks this id; the message names both the field
    // and the click method that need it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'btnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
    target.et_cjsm = Utils.findRequiredViewAsType(source, R.id.et_cjsm, "field 'et_cjsm'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields on a
    // fragment that was already released.
    ApplicationForFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tv_cancel = null;
    target.et_cjsm = null;
    target.recycler_view = null;

    // Detaching the click listeners stops any later click from reaching btnClickListener on the
    // released fragment.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
