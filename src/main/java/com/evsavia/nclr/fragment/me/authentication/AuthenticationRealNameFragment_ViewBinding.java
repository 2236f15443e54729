/*
 * Binds the real-name fragment's photos, remove buttons, text fields and submit view from the
 * layout. Clicks on five of the views go to the fragment's btnClickListener. The constructor
 * stores each view in the fragment's fields and also keeps the clickable ones here so unbind can
 * detach their listeners. unbind clears everything and throws IllegalStateException if it is
 * called a second time.
 */
package com.evsavia.nclr.fragment.me.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class AuthenticationRealNameFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards.
   */
  private AuthenticationRealNameFragment target;

  /**
   * This and the four View fields below keep the clickable views, so unbind can remove their
   * listeners after the fragment's fields are nulled.
   */
  private View imgZView;

  private View imgZxView;

  private View imgFView;

  private View imgFxView;

  private View tvPublishView;

  public AuthenticationRealNameFragment_ViewBinding(final AuthenticationRealNameFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // scroll_view, et_name and et_code are only looked up and stored, with no listener attached.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_z, "field 'img_z' and method 'btnClickListener'");
    target.img_z = Utils.castView(view, R.id.img_z, "field 'img_z'", ImageView.class);
    imgZView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two picks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zx, "field 'img_zx' and method 'btnClickListener'");
    target.img_zx = Utils.castView(view, R.id.img_zx, "field 'img_zx'", ImageView.class);
    imgZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_f, "field 'img_f' and method 'btnClickListener'");
    target.img_f = Utils.castView(view, R.id.img_f, "field 'img_f'", ImageView.class);
    imgFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fx, "field 'img_fx' and method 'btnClickListener'");
    target.img_fx = Utils.castView(view, R.id.img_fx, "field 'img_fx'", ImageView.class);
    imgFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Layout id tv_publish is bound to the fragment field tvOk, which tabType enables and
    // disables.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvOk' and method 'btnClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_publish, "field 'tvOk'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationRealNameFragment target = this.target;
    // Clearing target right after this check makes a repeated unbind throw before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.img_z = null;
    target.img_zx = null;
    target.img_f = null;
    target.img_fx = null;
    target.et_name = null;
    target.et_code = null;
    target.tvOk = null;

    // Listeners are removed through the retained views, because the fragment's fields were nulled
    // above.
    imgZView.setOnClickListener(null);
    imgZView = null;
    imgZxView.setOnClickListener(null);
    imgZxView = null;
    imgFView.setOnClickListener(null);
    imgFView = null;
    imgFxView.setOnClickListener(null);
    imgFxView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // The superclass unbind runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
