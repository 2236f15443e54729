/*
 * Binds the enterprise-authentication fragment's views from an inflated layout and sends clicks on
 * six of them to the fragment's btnClickListener. The constructor looks up each view by id and
 * writes it into the fragment's field. For each clickable view it also keeps the View here, so
 * that unbind can detach its listener after the fragment's field has been nulled. The superclass
 * binding runs first in the constructor and last in unbind. unbind may run only once per instance;
 * a second call throws IllegalStateException.
 */
package com.evsavia.nclr.fragment.me.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class AuthenticationEnterpriseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards, which unbind uses to detect a repeated call.
   */
  private AuthenticationEnterpriseFragment target;

  /**
   * This and the five View fields below keep the clickable views themselves, because unbind nulls
   * the fragment's fields before it removes the listeners.
   */
  private View llAddressView;

  private View imgAddView;

  private View imgXxView;

  private View idCoverImgView;

  private View imgXView;

  private View tvPublishView;

  public AuthenticationEnterpriseFragment_ViewBinding(final AuthenticationEnterpriseFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butterknife's required-view lookup throws if the layout has no view with this id or the view
    // is not of the given class, and the message names the field.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'btnClickListener'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not call btnClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The field et_xq is bound to layout id et_xqms, so renaming either name means changing this
    // line too.
    target.et_xq = Utils.findRequiredViewAsType(source, R.id.et_xqms, "field 'et_xq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'btnClickListener'");
    target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx, "field 'img_xx' and method 'btnClickListener'");
    target.img_xx = Utils.castView(view, R.id.img_xx, "field 'img_xx'", ImageView.class);
    imgXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_cover_img, "field 'id_cover_img' and method 'btnClickListener'");
    target.id_cover_img = Utils.castView(view, R.id.id_cover_img, "field 'id_cover_img'", ImageView.class);
    idCoverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_x, "field 'img_x' and method 'btnClickListener'");
    target.img_x = Utils.castView(view, R.id.img_x, "field 'img_x'", ImageView.class);
    imgXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // Layout id tv_publish is bound to the fragment field tvOk, so the fragment refers to this
    // view as tvOk.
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
    AuthenticationEnterpriseFragment target = this.target;
    // Clearing target right after this check makes any later call fail here, before it can null
    // fields or dereference the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.ll_address = null;
    target.tv_address = null;
    target.et_name = null;
    target.et_xq = null;
    target.img_add = null;
    target.img_xx = null;
    target.id_cover_img = null;
    target.img_x = null;
    target.tvOk = null;

    // Listeners are detached through the retained views, which are still set even though the
    // fragment's fields were nulled above.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgXxView.setOnClickListener(null);
    imgXxView = null;
    idCoverImgView.setOnClickListener(null);
    idCoverImgView = null;
    imgXView.setOnClickListener(null);
    imgXView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // The superclass unbind runs last, the reverse of the constructor, where super ran before any
    // of this class's bindings.
    super.unbind();
  }
}
