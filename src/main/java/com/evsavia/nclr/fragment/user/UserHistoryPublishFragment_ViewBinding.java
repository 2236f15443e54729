/*
 * Wires a UserHistoryPublishFragment to its inflated layout. The constructor finds each required
 * view under source by resource id, casts it and stores it in the fragment's field. Seven
 * clickable views also get a debouncing listener that hands the tapped view to the fragment's
 * btnClickListener. unbind then clears the fragment's view fields, detaches those listeners
 * through the references kept here, and finally releases the base binding. It can succeed only
 * once.
 */
package com.evsavia.nclr.fragment.user;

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

/**
 * super receives the same target and source before any field here is bound, and super.unbind runs
 * only after this class has cleared its own state.
 */
public class UserHistoryPublishFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private UserHistoryPublishFragment target;

  /**
   * The clickable views are kept apart from the fragment's typed fields because unbind nulls those
   * fields before detaching listeners, and still needs these references to call
   * setOnClickListener(null).
   */
  private View llLyClickView;
  private View imgMyClickView;
  private View llAddressClickView;
  private View imgYdfwYesClickView;
  private View imgYdfwNoClickView;
  private View tvGetSmsClickView;
  private View tvPublishClickView;

  /**
   * Every lookup is required: if the layout lacks one of these ids, or an id holds another view
   * type, ButterKnife's Utils throws during construction, and the quoted description appears in
   * that error.
   */
  public UserHistoryPublishFragment_ViewBinding(final UserHistoryPublishFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    View view;
    // Found as a plain View first so that one instance both fills the typed ll_ly field and is
    // kept in llLyClickView for later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_ly, "field 'll_ly' and method 'btnClickListener'");
    target.ll_ly = Utils.castView(view, R.id.ll_ly, "field 'll_ly'", LinearLayout.class);
    llLyClickView = view;
    // All seven listeners call the same btnClickListener with the tapped view p0, so that one
    // handler has to tell the views apart from that argument alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The yes and no images have separate ids but share the same handler.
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
    // The id tv_publish is stored in the field tvOk, so a search by field name will not find this
    // layout id.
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
    // Likewise the id photo_recycle fills the field recycler_view.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.photo_recycle, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserHistoryPublishFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here with a clear message
    // rather than on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the fragment no longer holds these views; any code that reads these fields
    // after unbind gets null.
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
    target.et_sms = null;
    target.tv_get_sms = null;
    target.et_yxsj = null;
    target.tvOk = null;
    target.recycle_lx = null;
    target.recycler_view = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep an
    // anonymous listener that still captures the fragment.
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

    super.unbind();
  }
}
