/*
 * Binds SettingFragment's head image and eleven TextViews from the root view, and sends clicks
 * from sixteen views, the image, fourteen rows and the OK and cancel text views, to one
 * btnClickListener. Every listener calls the same method with the clicked view, so the fragment
 * tells them apart by id. unbind clears the twelve fragment fields and the sixteen listeners, then
 * calls the parent unbind, and may run only once.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled on the first unbind; its null state is how unbind detects a
   * repeat call.
   */
  private SettingFragment target;

  /**
   * These sixteen fields exist only so unbind can reach each clickable view again; apart from the
   * image, none of them is stored on the fragment.
   */
  private View imgHeadView;
  private View llNameView;
  private View llYqmView;
  private View tvOkView;
  private View tvCancelView;
  private View llWxView;
  private View llMimaView;
  private View llPhoneView;
  private View llPayMimaView;
  private View llZyView;
  private View llXqView;
  private View llAddressFwView;
  private View llAddressView;
  private View llLyView;
  private View llGjzView;
  private View llSrbqView;

  /**
   * The parent binding runs first with the same target and root, then this class adds its own
   * fields and listeners.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view with id img_head is stored in the fragment field named img; castView throws if it
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img' and method 'btnClickListener'");
    target.img = Utils.castView(view, R.id.img_head, "field 'img'", ImageView.class);
    imgHeadView = view;
    // A DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // has just been handled, so rapid double taps do not run btnClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // These eleven text views are display-only here; their clicks come from the enclosing rows
    // bound below, and findRequiredViewAsType throws if any id is missing.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tv_yqm'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_pay_mima = Utils.findRequiredViewAsType(source, R.id.tv_pay_mima, "field 'tv_pay_mima'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
    target.tv_address_fw = Utils.findRequiredViewAsType(source, R.id.tv_address_fw, "field 'tv_address_fw'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_ly = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tv_ly'", TextView.class);
    target.tv_gjz = Utils.findRequiredViewAsType(source, R.id.tv_gjz, "field 'tv_gjz'", TextView.class);
    target.tv_srbq = Utils.findRequiredViewAsType(source, R.id.tv_srbq, "field 'tv_srbq'", TextView.class);
    // From here on the views are looked up only for their click handler, so the description
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'btnClickListener'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yqm, "method 'btnClickListener'");
    llYqmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // The OK and cancel text views are clickable, but unlike in SeleteFieldsFragment they are not
    // stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'btnClickListener'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btnClickListener'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'btnClickListener'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mima, "method 'btnClickListener'");
    llMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'btnClickListener'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_mima, "method 'btnClickListener'");
    llPayMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // ll_zy has a click handler but no matching text field bound here.
    view = Utils.findRequiredView(source, R.id.ll_zy, "method 'btnClickListener'");
    llZyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xq, "method 'btnClickListener'");
    llXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_fw, "method 'btnClickListener'");
    llAddressFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'btnClickListener'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ly, "method 'btnClickListener'");
    llLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gjz, "method 'btnClickListener'");
    llGjzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_srbq, "method 'btnClickListener'");
    llSrbqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
  }

  /**
   * Order matters: target is read into a local and nulled first, then fields and listeners are
   * cleared, and the parent unbind runs last.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the view tree after unbind; code that
    // reads them later sees null.
    target.img = null;
    target.tv_name = null;
    target.tv_yqm = null;
    target.tv_wx = null;
    target.tv_pay_mima = null;
    target.tv_phone = null;
    target.tv_xq = null;
    target.tv_address_fw = null;
    target.tv_address = null;
    target.tv_ly = null;
    target.tv_gjz = null;
    target.tv_srbq = null;

    // Each anonymous listener captured the final target, so removing it drops the last link from
    // these views back to the fragment.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llYqmView.setOnClickListener(null);
    llYqmView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llMimaView.setOnClickListener(null);
    llMimaView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llPayMimaView.setOnClickListener(null);
    llPayMimaView = null;
    llZyView.setOnClickListener(null);
    llZyView = null;
    llXqView.setOnClickListener(null);
    llXqView = null;
    llAddressFwView.setOnClickListener(null);
    llAddressFwView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llLyView.setOnClickListener(null);
    llLyView = null;
    llGjzView.setOnClickListener(null);
    llGjzView = null;
    llSrbqView.setOnClickListener(null);
    llSrbqView = null;

    // The parent binding is cleared only after all of this class's own references are gone.
    super.unbind();
  }
}
