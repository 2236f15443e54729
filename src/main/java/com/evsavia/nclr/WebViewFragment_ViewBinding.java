/*
 * Binds WebViewFragment's view fields to views found by id in the inflated layout and wires the
 * title_detail icon's click to onViewClicked through a debouncing listener. The constructor runs
 * after the base binding and fails if a required view is missing or of the wrong type. unbind can
 * run only once: it clears the target reference first, nulls every bound field and the click
 * listener, then lets the base class unbind.
 */
package com.evsavia.nclr;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.base.BaseFragment_ViewBinding;
import com.evsavia.nclr.webView.CustomWebView;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  private View titleDetailClickView;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'toolbarTitle'", TextView.class);
    View view;
    // title_detail is looked up once as a plain View so it can be cast into the field and also
    // kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.title_detail, "field 'titleDetail' and method 'onViewClicked'");
    target.titleDetail = Utils.castView(view, R.id.title_detail, "field 'titleDetail'", ImageView.class);
    titleDetailClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", CustomWebView.class);
    target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.toolbarTitle = null;
    target.titleDetail = null;
    target.mWebview = null;
    target.prog = null;

    titleDetailClickView.setOnClickListener(null);
    titleDetailClickView = null;

    super.unbind();
  }
}
