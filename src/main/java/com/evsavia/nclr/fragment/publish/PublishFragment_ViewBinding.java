/*
 * Binds a PublishFragment to its inflated layout with ButterKnife helpers. The constructor looks
 * up each required view by resource id, casts it to the field's type and stores it on the
 * fragment. For seven clickable views it also installs a debouncing listener that forwards to the
 * fragment's btnClickListener, and keeps the view in a private field. unbind may run once after
 * construction: it clears the fragment's fields, detaches those listeners through the kept views,
 * then runs the base binding's cleanup.
 */
package com.evsavia.nclr.fragment.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

public class PublishFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment that receives the views; set in the constructor and cleared by unbind, which treats
   * null as "already unbound".
   */
  private PublishFragment target;

  /**
   * Same object as target.ll_ly, kept here so unbind can still reach it to remove the listener
   * after the fragment field has been set to null.
   */
  private View llLyClickView;


  private View imgMyClickView;

  private View llAddressClickView;

  private View imgYdfwYesClickView;

  private View imgYdfwNoClickView;

  private View tvGetSmsClickView;

  private View tvPublishClickView;



  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    // The base binding runs first, so any views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout that drops any of these ids fails here at bind time rather than later through a
    // null field.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // Clickable views are fetched as a plain View first so one reference can be cast into the
    // fragment field and also saved for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_ly, "field 'll_ly' and method 'btnClickListener'");
    target.ll_ly = Utils.castView(view, R.id.ll_ly, "field 'll_ly'", LinearLayout.class);
    llLyClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap normally
    // reaches btnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click listeners call this same method, so the fragment tells them apart by
        // p0.getId().
        target.btnClickListener(p0);
      }
    });
    target.tv_ly = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tv_ly'", TextView.class);
    target.et_xqjs = Utils.findRequiredViewAsType(source, R.id.et_xqjs, "field 'et_xqjs'", EditText.class);
    target.et_xqms = Utils.findRequiredViewAsType(source, R.id.et_xqms, "field 'et_xqms'", EditText.class);
    target.ll_ysjg = Utils.findRequiredViewAsType(source, R.id.ll_ysjg, "field 'll_ysjg'", LinearLayout.class);
    target.et_ysjg = Utils.findRequiredViewAsType(source, R.id.et_ysjg, "field 'et_ysjg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_my, "field 'img_my' and method 'btnClickListener'");
    target.img_my = Utils.castView(view, R.id.img_my, "field 'img_my'", ImageView.class);
    imgMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.rt_qwgq = Utils.findRequiredViewAsType(source, R.id.rt_qwgq, "field 'rt_qwgq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'btnClickListener'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ydfw_yes, "field 'img_ydfw_yes' and method 'btnClickListener'");
    target.img_ydfw_yes = Utils.castView(view, R.id.img_ydfw_yes, "field 'img_ydfw_yes'", ImageView.class);
    imgYdfwYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ydfw_no, "field 'img_ydfw_no' and method 'btnClickListener'");
    target.img_ydfw_no = Utils.castView(view, R.id.img_ydfw_no, "field 'img_ydfw_no'", ImageView.class);
    imgYdfwNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.et_lxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'et_lxr'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.ll_sms_title = Utils.findRequiredViewAsType(source, R.id.ll_sms_title, "field 'll_sms_title'", LinearLayout.class);
    target.ll_sms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'll_sms'", LinearLayout.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tv_get_sms' and method 'btnClickListener'");
    target.tv_get_sms = Utils.castView(view, R.id.tv_get_sms, "field 'tv_get_sms'", TextView.class);
    tvGetSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.et_yxsj = Utils.findRequiredViewAsType(source, R.id.et_yxsj, "field 'et_yxsj'", EditText.class);
    // The field name differs from the id: the view with id tv_publish is stored in target.tvOk,
    // and its listener holder is tvPublishClickView.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvOk' and method 'btnClickListener'");
    target.tvOk = Utils.castView(view, R.id.tv_publish, "field 'tvOk'", TextView.class);
    tvPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.recycle_lx = Utils.findRequiredViewAsType(source, R.id.recycle_lx, "field 'recycle_lx'", RecyclerView.class);
    // Likewise the view with id photo_recycle is stored in target.recycler_view.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.photo_recycle, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the resets below means a repeat call hits the guard even if a
    // later step throws.
    this.target = null;

    // Nulling each view field drops the fragment's references into the view hierarchy, so the
    // views can be collected while the fragment object lives on.
    target.scroll_view = null;
    target.ll_ly = null;
    target.tv_ly = null;
    target.et_xqjs = null;
    target.et_xqms = null;
    target.ll_ysjg = null;
    target.et_ysjg = null;
    target.img_my = null;
    target.rt_qwgq = null;
    target.ll_address = null;
    target.tv_address = null;
    target.img_ydfw_yes = null;
    target.img_ydfw_no = null;
    target.et_lxr = null;
    target.et_phone = null;
    target.ll_sms_title = null;
    target.ll_sms = null;
    target.et_sms = null;
    target.tv_get_sms = null;
    target.et_yxsj = null;
    target.tvOk = null;
    target.recycle_lx = null;
    target.recycler_view = null;

    // Listeners are removed through the saved views because the fragment fields are already null;
    // each anonymous listener holds the fragment, so leaving it attached would keep the fragment
    // reachable from the view.
    llLyClickView.setOnClickListener(null);
    llLyClickView = null;
    imgMyClickView.setOnClickListener(null);
    imgMyClickView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    imgYdfwYesClickView.setOnClickListener(null);
    imgYdfwYesClickView = null;
    imgYdfwNoClickView.setOnClickListener(null);
    imgYdfwNoClickView = null;
    tvGetSmsClickView.setOnClickListener(null);
    tvGetSmsClickView = null;
    tvPublishClickView.setOnClickListener(null);
    tvPublishClickView = null;

    // Base cleanup runs last, after this class has released everything it set.
    super.unbind();
  }
}
