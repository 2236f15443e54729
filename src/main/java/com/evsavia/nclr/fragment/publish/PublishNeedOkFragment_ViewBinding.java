/*
 * Binds PublishNeedOkFragment's tv_ok view and routes its debounced clicks to btnClickListener.
 * unbind, allowed once, clears the field and detaches the listener before running the base
 * cleanup.
 */
package com.evsavia.nclr.fragment.publish;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class PublishNeedOkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PublishNeedOkFragment target;

  private View tvOkClickView;

  public PublishNeedOkFragment_ViewBinding(final PublishNeedOkFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'btnClickListener'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    // Kept so unbind can remove the listener after target.tv_ok has been set to null.
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishNeedOkFragment target = this.target;
    // A repeat unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;

    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;

    super.unbind();
  }
}
