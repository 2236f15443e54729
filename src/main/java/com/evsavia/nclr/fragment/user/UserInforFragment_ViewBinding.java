/*
 * Binds a UserInforFragment to its layout. The constructor finds thirty-six required views under
 * source by id and stores each in the matching fragment field. Four image views (img_address,
 * img_fwfw, img_xq, img_ly) also get a debouncing listener that passes the tapped view to
 * btnClickListener. unbind nulls all of those fields, detaches the four listeners through the
 * references kept here, and then releases the base binding; a second call throws.
 */
package com.evsavia.nclr.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseFragment_ViewBinding;

/**
 * super receives target and source before this class binds anything, and super.unbind runs last.
 */
public class UserInforFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null once unbind has run; the guard at the start of unbind relies on that.
   */
  private UserInforFragment target;

  /**
   * These keep the four clickable views reachable after the fragment's own fields are nulled, so
   * their listeners can still be detached.
   */
  private View imgAddressClickView;
  private View imgFwfwClickView;
  private View imgXqClickView;
  private View imgLyClickView;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the requested type,
   * so the inflated layout must contain every id used below.
   */
  public UserInforFragment_ViewBinding(final UserInforFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_gangwei_title = Utils.findRequiredViewAsType(source, R.id.tv_gangwei_title, "field 'tv_gangwei_title'", TextView.class);
    target.tv_gangwei = Utils.findRequiredViewAsType(source, R.id.tv_gangwei, "field 'tv_gangwei'", TextView.class);
    target.et_gangwei = Utils.findRequiredViewAsType(source, R.id.et_gangwei, "field 'et_gangwei'", EditText.class);
    target.ll_gzjl = Utils.findRequiredViewAsType(source, R.id.ll_gzjl, "field 'll_gzjl'", LinearLayout.class);
    target.tv_gzjl = Utils.findRequiredViewAsType(source, R.id.tv_gzjl, "field 'tv_gzjl'", TextView.class);
    target.et_gzjl = Utils.findRequiredViewAsType(source, R.id.et_gzjl, "field 'et_gzjl'", EditText.class);
    // tv_address is only found and cast, with no listener; the click for the address is bound to
    // img_address instead.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view;
    // Looked up as a plain View so that the same instance fills both the typed img_address field
    // and imgAddressClickView.
    view = Utils.findRequiredView(source, R.id.img_address, "field 'img_address' and method 'btnClickListener'");
    target.img_address = Utils.castView(view, R.id.img_address, "field 'img_address'", ImageView.class);
    imgAddressClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, then
    // hands the tapped view to btnClickListener, which serves all four images and must distinguish
    // them by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    // Text views like this take no clicks; only the four image views are wired.
    target.tv_fwfw = Utils.findRequiredViewAsType(source, R.id.tv_fwfw, "field 'tv_fwfw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_fwfw, "field 'img_fwfw' and method 'btnClickListener'");
    target.img_fwfw = Utils.castView(view, R.id.img_fwfw, "field 'img_fwfw'", ImageView.class);
    imgFwfwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.ll_ptkh = Utils.findRequiredViewAsType(source, R.id.ll_ptkh, "field 'll_ptkh'", LinearLayout.class);
    target.tv_ptkh = Utils.findRequiredViewAsType(source, R.id.tv_ptkh, "field 'tv_ptkh'", TextView.class);
    target.et_ptkh = Utils.findRequiredViewAsType(source, R.id.et_ptkh, "field 'et_ptkh'", EditText.class);
    // Only img_xq receives clicks; recycler_xq below is bound as a plain RecyclerView with no
    // listener.
    view = Utils.findRequiredView(source, R.id.img_xq, "field 'img_xq' and method 'btnClickListener'");
    target.img_xq = Utils.castView(view, R.id.img_xq, "field 'img_xq'", ImageView.class);
    imgXqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.recycler_xq = Utils.findRequiredViewAsType(source, R.id.recycler_xq, "field 'recycler_xq'", RecyclerView.class);
    // Same pattern as img_xq: the image is clickable and recycler_ly is a plain lookup.
    view = Utils.findRequiredView(source, R.id.img_ly, "field 'img_ly' and method 'btnClickListener'");
    target.img_ly = Utils.castView(view, R.id.img_ly, "field 'img_ly'", ImageView.class);
    imgLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickListener(p0);
      }
    });
    target.recycler_ly = Utils.findRequiredViewAsType(source, R.id.recycler_ly, "field 'recycler_ly'", RecyclerView.class);
    // The remaining views are plain lookups of text, input fields, containers and lists. Making
    // one of them clickable means keeping its View in a new field here and detaching its listener
    // in unbind.
    target.tv_jn = Utils.findRequiredViewAsType(source, R.id.tv_jn, "field 'tv_jn'", TextView.class);
    target.et_jn = Utils.findRequiredViewAsType(source, R.id.et_jn, "field 'et_jn'", EditText.class);
    target.ll_jn = Utils.findRequiredViewAsType(source, R.id.ll_jn, "field 'll_jn'", LinearLayout.class);
    target.ll_cp = Utils.findRequiredViewAsType(source, R.id.ll_cp, "field 'll_cp'", LinearLayout.class);
    target.tv_cp = Utils.findRequiredViewAsType(source, R.id.tv_cp, "field 'tv_cp'", TextView.class);
    target.et_cp = Utils.findRequiredViewAsType(source, R.id.et_cp, "field 'et_cp'", EditText.class);
    target.tv_al_title = Utils.findRequiredViewAsType(source, R.id.tv_al_title, "field 'tv_al_title'", TextView.class);
    target.tv_al = Utils.findRequiredViewAsType(source, R.id.tv_al, "field 'tv_al'", TextView.class);
    target.recycler_al = Utils.findRequiredViewAsType(source, R.id.recycler_al, "field 'recycler_al'", RecyclerView.class);
    target.ll_zz = Utils.findRequiredViewAsType(source, R.id.ll_zz, "field 'll_zz'", LinearLayout.class);
    target.recycler_zz = Utils.findRequiredViewAsType(source, R.id.recycler_zz, "field 'recycler_zz'", RecyclerView.class);
    target.ll_hzkh = Utils.findRequiredViewAsType(source, R.id.ll_hzkh, "field 'll_hzkh'", LinearLayout.class);
    target.tv_hzkh = Utils.findRequiredViewAsType(source, R.id.tv_hzkh, "field 'tv_hzkh'", TextView.class);
    target.et_hzkh = Utils.findRequiredViewAsType(source, R.id.et_hzkh, "field 'et_hzkh'", EditText.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.et_sm = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'et_sm'", EditText.class);
  }

  /**
   * Succeeds at most once; after it runs, every field below is null.
   */
  @Override
  public void unbind() {
    UserInforFragment target = this.target;
    // A cleared target means a repeat call, so the method fails here before it reaches click-view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the fragment that runs past unbind sees null in every bound field and
    // must not touch these views.
    target.tv_name_title = null;
    target.tv_name = null;
    target.et_name = null;
    target.tv_gangwei_title = null;
    target.tv_gangwei = null;
    target.et_gangwei = null;
    target.ll_gzjl = null;
    target.tv_gzjl = null;
    target.et_gzjl = null;
    target.tv_address = null;
    target.img_address = null;
    target.tv_fwfw = null;
    target.img_fwfw = null;
    target.ll_ptkh = null;
    target.tv_ptkh = null;
    target.et_ptkh = null;
    target.img_xq = null;
    target.recycler_xq = null;
    target.img_ly = null;
    target.recycler_ly = null;
    target.tv_jn = null;
    target.et_jn = null;
    target.ll_jn = null;
    target.ll_cp = null;
    target.tv_cp = null;
    target.et_cp = null;
    target.tv_al_title = null;
    target.tv_al = null;
    target.recycler_al = null;
    target.ll_zz = null;
    target.recycler_zz = null;
    target.ll_hzkh = null;
    target.tv_hzkh = null;
    target.et_hzkh = null;
    target.tv_sm = null;
    target.et_sm = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that capture the fragment.
    imgAddressClickView.setOnClickListener(null);
    imgAddressClickView = null;
    imgFwfwClickView.setOnClickListener(null);
    imgFwfwClickView = null;
    imgXqClickView.setOnClickListener(null);
    imgXqClickView = null;
    imgLyClickView.setOnClickListener(null);
    imgLyClickView = null;

    // Base state is released only after this class's fields and listeners are cleared.
    super.unbind();
  }
}
