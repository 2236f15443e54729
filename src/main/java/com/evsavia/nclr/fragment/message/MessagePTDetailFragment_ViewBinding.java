/*
 * Binds the views of MessagePTDetailFragment's layout to its fields and clears them again. The
 * constructor looks up each of the five views by id with Utils.findRequiredViewAsType, which fails
 * if a view is missing or has another type. unbind() nulls the same fields and then lets the base
 * binding release its own.
 */
package com.evsavia.nclr.fragment.message;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.webView.CustomWebView;

public class MessagePTDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessagePTDetailFragment target;

  public MessagePTDetailFragment_ViewBinding(MessagePTDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    MessagePTDetailFragment target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.mWebview = null;

    super.unbind();
  }
}
