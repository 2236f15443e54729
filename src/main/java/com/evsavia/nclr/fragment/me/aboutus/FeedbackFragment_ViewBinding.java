/*
 * Binds FeedbackFragment's two EditText fields and its submit button and routes debounced clicks
 * to btnClickListener. unbind releases them and may run only once.
 */
package com.evsavia.nclr.fragment.me.aboutus;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class FeedbackFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedbackFragment target;

  private View tvOkView;

  /**
   * Both fields are assigned before the listener is set, so btnClickListener never sees unbound
   * inputs.
   */
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    super(target, source);

    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "method 'btnClickListener'");
    tvOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above with IllegalStateException.
    this.target = null;

    target.et_title = null;
    target.et_content = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}
